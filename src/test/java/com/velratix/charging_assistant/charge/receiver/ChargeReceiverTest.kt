/*
 * Drives ChargeReceiver through the battery broadcast alone. The application's start-up has
 * registered it, so a sticky update showing full and plugged reaches it once the main looper runs.
 * The dialog must land on the resumed launcher activity. Nothing may show with no activity in
 * front, or when either preference forbids it.
 */
package com.velratix.charging_assistant.charge.receiver

import android.app.Activity
import android.content.ContextWrapper
import android.content.Intent
import android.os.BatteryManager
import android.os.Looper
import com.lorvaria.cleaner.launch.CleanerADStartActivity
import com.velratix.charging_assistant.charge.ChargeFinishedDialog
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import unnamed.PreferenceHelper

@RunWith(RobolectricTestRunner::class)
class ChargeReceiverTest {

    private val app = RuntimeEnvironment.getApplication()

    /**
     * Sent sticky, like the system battery broadcast; the receiver treats AC as plugged because
     * any non-zero plugged value counts.
     */
    private fun chargeFull() {
        @Suppress("DEPRECATION")
        app.sendStickyBroadcast(Intent(Intent.ACTION_BATTERY_CHANGED)
            .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_FULL)
            .putExtra(BatteryManager.EXTRA_PLUGGED, BatteryManager.BATTERY_PLUGGED_AC))
        // Delivers the queued broadcast, so the receiver has run before the caller checks for a
        // dialog.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun fullWhilePluggedShowsTheDialogOnTheForegroundActivity() {
        val activity = Robolectric.buildActivity(CleanerADStartActivity::class.java).setup().get()

        chargeFull()

        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog is ChargeFinishedDialog)
        assertTrue(dialog.isShowing)
        var owner = dialog.context
        // The dialog's context may wrap the activity, so base contexts are unwrapped until an
        // activity is reached.
        while (owner is ContextWrapper && owner !is Activity) owner = owner.baseContext
        assertSame(activity, owner)
    }

    @Test
    fun showsNothingWhenTheSettingsForbidItOrNoActivityIsInFront() {
        // No activity is resumed yet, so the receiver returns early and leaves its flag unset,
        // which lets the later cases show a dialog if the settings allowed it.
        chargeFull()
        assertNull(ShadowDialog.getLatestDialog())

        Robolectric.buildActivity(CleanerADStartActivity::class.java).setup()
        PreferenceHelper.put(app, "IS_CHARGE_FINISH_NOTIFY_OPEN", false)
        chargeFull()
        assertNull(ShadowDialog.getLatestDialog())

        PreferenceHelper.put(app, "IS_CHARGE_FINISH_NOTIFY_OPEN", true)
        PreferenceHelper.put(app, "IS_CLOSE_CHARGE_NOTIFY_OPEN", true)
        chargeFull()
        assertNull(ShadowDialog.getLatestDialog())
    }
}
