/*
 * Every call opens the same private file, named after the package plus "_preferences". Reads
 * return the given default when a key is unset, and put() saves in the background through apply().
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences

/**
 * Boolean settings on the app's SharedPreferences.
 */
object PreferenceHelper {

    fun get(context: Context, key: String, default: Boolean): Boolean = prefs(context).getBoolean(key, default)

    fun put(context: Context, key: String, value: Boolean) {
        prefs(context).edit().putBoolean(key, value).apply()
    }

    /** The app's SharedPreferences, which AppPrefs uses too. */
    internal fun prefs(context: Context): SharedPreferences =
        context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE)
}
