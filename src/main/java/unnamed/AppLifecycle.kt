/*
 * register() must run before foregroundActivity() can report anything: until then the listener is
 * null and the answer is always null. A second register() replaces the listener kept for queries.
 */
package unnamed

import android.app.Activity
import android.app.Application

/**
 * Follows the app's activities through the listener registered at start-up.
 */
object AppLifecycle {

    private var listener: AppLifecycleListener? = null

    fun register(application: Application, listener: AppLifecycleListener) {
        this.listener = listener
        application.registerActivityLifecycleCallbacks(listener)
    }

    /** The activity in the foreground, or null when none is. */
    fun foregroundActivity(): Activity? = listener?.foregroundActivity
}
