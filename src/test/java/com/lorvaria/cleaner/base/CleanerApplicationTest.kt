/*
 * Robolectric creates the manifest's application before each test, so the whole start-up has run
 * before a test body starts. The first test checks its visible results, from the registered charge
 * receiver to an analytics event reaching the SDK. The second test checks the launcher's only
 * view.
 */
package com.lorvaria.cleaner.base

import android.os.Looper
import android.view.ViewGroup
import android.widget.ImageView
import com.encouandroid.server.ctsdefect.R
import com.lorvaria.cleaner.launch.CleanerADStartActivity
import com.nostra13.universalimageloader.core.ImageLoader
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.sensorsdata.analytics.android.sdk.listener.SAEventListener
import com.velratix.charging_assistant.charge.receiver.ChargeReceiver
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.AppPrefs
import unnamed.DiskCache
import unnamed.EventTracker
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class CleanerApplicationTest {

    /**
     * The SDK start is still queued at this point, so after the clear, the test's own idle()
     * creates the only instance and sharedInstance() returns it.
     */
    @Before
    fun forgetSdkInstancesOfEarlierTests() {
        // the SDK keeps its instances in a static map across the tests of one JVM
        val field = SensorsDataAPI::class.java.superclass.getDeclaredField("sInstanceMap")
        field.isAccessible = true
        (field.get(null) as MutableMap<*, *>).clear()
    }

    @Test
    fun startUpRunsTheWholeChain() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app is CleanerApplication)
        assertTrue(shadowOf(app).registeredReceivers.any { it.broadcastReceiver is ChargeReceiver })
        assertTrue(ImageLoader.getInstance().diskCache is DiskCache)
        // 0 is AppPrefs' value for an unset install time, so a positive value shows that start-up
        // stored one.
        assertTrue(AppPrefs.getInstallTime() > 0)
        assertTrue(CleanerApplication.checkDelegate())

        // the SDK starts once the application has been created, with the built config's server URL
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(CleanerApplication.getApplication().buildConfig().getServerUrl(), SensorsDataAPI.sharedInstance().serverUrl)
        val events = LinkedBlockingQueue<JSONObject>()
        // The listener receives each tracked event, so an event in the queue shows that the call
        // reached the SDK.
        SensorsDataAPI.sharedInstance().addEventListener(object : SAEventListener {
            override fun trackEvent(event: JSONObject) {
                events.add(event)
            }
            override fun login() {}
            override fun logout() {}
            override fun identify() {}
            override fun resetAnonymousId() {}
        })
        EventTracker.track("app_activity", "activity_name", "充电助手", "activity_state", "充电助手设置页展示")
        // Polled with a 10-second timeout; if nothing arrives, event is null and the assertion
        // below fails.
        val event = events.poll(10, TimeUnit.SECONDS)
        assertEquals("app_activity", event?.getString("event"))
    }

    @Test
    fun launcherShowsTheAppIcon() {
        val activity = Robolectric.buildActivity(CleanerADStartActivity::class.java).setup().get()

        // The content frame's first child is the view the launcher passed to setContentView().
        val icon = activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ImageView
        assertEquals(R.drawable.app_icon, shadowOf(icon.drawable).createdFromResId)
    }
}
