/*
 * init() itself starts nothing: it queues the start on the main looper and returns, so the SDK
 * runs only after the main thread has handled that message.
 */
package unnamed

import android.app.Application
import android.os.Handler
import android.os.Looper

import com.sensorsdata.analytics.android.sdk.SAConfigOptions
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI

/**
 * Starts the Sensors Analytics SDK with the config's server URL, so that EventTracker's events are recorded.
 */
object SdkInitializer {
    fun init(application: Application, config: SdkConfig) {
        // The application calls this while it is being attached, before it has an application context,
        // which the SDK needs: it starts on the main thread once the application has been created.
        Handler(Looper.getMainLooper()).post {
            // The server URL is read when the message runs, not when init() is called.
            SensorsDataAPI.startWithConfigOptions(application, SAConfigOptions(config.getServerUrl()))
        }
    }
}
