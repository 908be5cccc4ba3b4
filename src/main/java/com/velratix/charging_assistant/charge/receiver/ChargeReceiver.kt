/*
 * One registered receiver instance follows three broadcasts. Plugging or unplugging the charger
 * resets its notified flag, and each battery update checks for full while plugged. The dialog goes
 * on the activity that AppLifecycle reports in the foreground. It is shown only when the two
 * settings read through PreferenceHelper allow it.
 */
package com.velratix.charging_assistant.charge.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager

import com.velratix.charging_assistant.charge.ChargeFinishedDialog

import unnamed.AppLifecycle
import unnamed.PreferenceHelper

/**
 * Watches the battery and the charger; when charging completes while plugged in, it shows the
 * charge-finished dialog on the screen in the foreground, once for each time the charger is plugged.
 */
class ChargeReceiver : BroadcastReceiver() {

    private var notified = false

    override fun onReceive(context: Context, intent: Intent) {
        when (intent.action) {
            Intent.ACTION_POWER_CONNECTED, Intent.ACTION_POWER_DISCONNECTED -> notified = false
            Intent.ACTION_BATTERY_CHANGED -> {
                // A missing status extra reads as -1 and a missing plugged extra reads as 0, so an
                // intent without them never counts as full or plugged.
                val full = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1) == BatteryManager.BATTERY_STATUS_FULL
                val plugged = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0) != 0
                if (full && plugged && !notified && isNotifyAllowed(context)) {
                    // With no activity in front it returns before setting the flag, so a later
                    // battery update while still full can show the dialog.
                    val activity = AppLifecycle.foregroundActivity() ?: return
                    ChargeFinishedDialog(activity, null).show()
                    notified = true
                }
            }
        }
    }

    /** The settings screen's two toggles: the finish notification on, and not closed for good. */
    private fun isNotifyAllowed(context: Context): Boolean =
        PreferenceHelper.get(context, "IS_CHARGE_FINISH_NOTIFY_OPEN", true) &&
            !PreferenceHelper.get(context, "IS_CLOSE_CHARGE_NOTIFY_OPEN", false)

    companion object {
        fun register(context: Context) {
            val filter = IntentFilter(Intent.ACTION_BATTERY_CHANGED)
            filter.addAction(Intent.ACTION_POWER_CONNECTED)
            filter.addAction(Intent.ACTION_POWER_DISCONNECTED)
            // The filter's battery action is sticky, so registering delivers the last battery
            // update at once, which can show the dialog straight away.
            context.registerReceiver(ChargeReceiver(), filter)
        }
    }
}
