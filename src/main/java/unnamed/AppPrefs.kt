/*
 * Every read and write goes through PreferenceHelper's shared file, using the context CommonApp
 * holds, so CommonApp must be set up first. Writes use apply() and are saved in the background; an
 * unset install time reads as 0.
 */
package unnamed

import android.content.SharedPreferences

import com.lorvaria.base.CommonApp

/**
 * The app's own start-up records, on its SharedPreferences.
 */
object AppPrefs {

    fun setAppLaunched(launched: Boolean) {
        prefs().edit().putBoolean("APP_LAUNCHED", launched).apply()
    }

    fun getInstallTime(): Long = prefs().getLong("INSTALL_TIME", 0L)

    fun setInstallTime(time: Long) {
        prefs().edit().putLong("INSTALL_TIME", time).apply()
    }

    private fun prefs(): SharedPreferences = PreferenceHelper.prefs(CommonApp.getInstance().context)
}
