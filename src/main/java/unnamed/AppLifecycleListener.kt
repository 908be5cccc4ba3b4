/*
 * Only the resume and pause callbacks change state; the others are empty bodies that the interface
 * requires.
 */
package unnamed

import android.app.Activity
import android.app.Application
import android.os.Bundle

import java.lang.ref.WeakReference

/**
 * Keeps the activity in the foreground: the one resumed last and not yet paused.
 */
class AppLifecycleListener : Application.ActivityLifecycleCallbacks {

    /**
     * Weak, so holding it never keeps an activity alive; once the activity is collected,
     * foregroundActivity reads null.
     */
    private var foreground: WeakReference<Activity>? = null

    val foregroundActivity: Activity?
        get() = foreground?.get()

    override fun onActivityResumed(activity: Activity) {
        foreground = WeakReference(activity)
    }

    override fun onActivityPaused(activity: Activity) {
        // Clears only if the pausing activity is the one kept, so a pause of any other activity
        // leaves the kept one in place.
        if (foreground?.get() === activity) foreground = null
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {}
}
