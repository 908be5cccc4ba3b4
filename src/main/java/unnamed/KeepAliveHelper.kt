/*
 * Two unrelated start-up helpers: an empty init(), and a check of whether the system restricts
 * this app's background work.
 */
package unnamed

import android.app.ActivityManager
import android.content.Context
import android.os.Build

object KeepAliveHelper {

    /** Called first at start-up; no keep-alive service is part of this code, so it starts none. */
    fun init() {
    }

    /** True when the user has restricted the app's background work (Android 9 and later). */
    fun isRestricted(context: Context): Boolean {
        // The restriction query exists only from API 28 on, so earlier versions always report the
        // app as not restricted.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) return false
        val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        return manager.isBackgroundRestricted
    }
}
