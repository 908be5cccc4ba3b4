/*
 * The screen's two check boxes mirror the keys that ChargeReceiver reads. The finish toggle
 * defaults to checked and the close toggle to unchecked, the same defaults isNotifyAllowed()
 * passes. A click must store the box's new state at once, without leaving the screen.
 */
package com.velratix.charging_assistant.charge

import android.widget.CheckBox
import com.velratix.charging_assistant.R
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import unnamed.PreferenceHelper

@RunWith(RobolectricTestRunner::class)
class ChargeSettingActivityTest {

    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun showsTheDefaultsWhenNothingIsSaved() {
        val activity = Robolectric.buildActivity(ChargeSettingActivity::class.java).setup().get()

        assertTrue(activity.findViewById<CheckBox>(R.id.cb_charge_finish_notify).isChecked)
        assertFalse(activity.findViewById<CheckBox>(R.id.cb_close_charge_notify).isChecked)
    }

    @Test
    fun restoresSavedTogglesAndSavesATogglesChangeAtOnce() {
        // Both saved values are the opposite of the defaults, so check states that differ from the
        // first test's show they were read back.
        PreferenceHelper.put(app, "IS_CHARGE_FINISH_NOTIFY_OPEN", false)
        PreferenceHelper.put(app, "IS_CLOSE_CHARGE_NOTIFY_OPEN", true)
        val activity = Robolectric.buildActivity(ChargeSettingActivity::class.java).setup().get()
        val finish = activity.findViewById<CheckBox>(R.id.cb_charge_finish_notify)
        val close = activity.findViewById<CheckBox>(R.id.cb_close_charge_notify)
        assertFalse(finish.isChecked)
        assertTrue(close.isChecked)

        // Each click flips a box. The reads below pass defaults opposite to the expected values,
        // so passing proves the values were written and not defaulted.
        finish.performClick()
        close.performClick()

        assertTrue(PreferenceHelper.get(app, "IS_CHARGE_FINISH_NOTIFY_OPEN", false))
        assertFalse(PreferenceHelper.get(app, "IS_CLOSE_CHARGE_NOTIFY_OPEN", true))
    }

    @Test
    fun backIconFinishesTheScreen() {
        val activity = Robolectric.buildActivity(ChargeSettingActivity::class.java).setup().get()

        activity.findViewById<android.view.View>(R.id.iv_back).performClick()

        assertTrue(activity.isFinishing)
    }
}
