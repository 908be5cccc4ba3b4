/*
 * Reads the version name from the package manager, using an empty string when it is null.
 */
package unnamed

import android.content.Context

object AppInfoUtils {
    /** The app's version name, as its package info gives it. */
    fun readValue(context: Context): String =
        context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
}
