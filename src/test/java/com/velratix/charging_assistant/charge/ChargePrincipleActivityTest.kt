/*
 * Both ways out of the charge-principle screen, its back icon and the system back, must start the
 * launcher activity with a fromPage extra and finish the screen.
 */
package com.velratix.charging_assistant.charge

import android.view.View
import com.lorvaria.cleaner.launch.CleanerADStartActivity
import com.velratix.charging_assistant.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ChargePrincipleActivityTest {

    private fun assertReturnedToMain(activity: ChargePrincipleActivity) {
        // Robolectric records started intents instead of launching them; this takes one recorded
        // intent off the list, the one the back action sent.
        val started = shadowOf(activity).nextStartedActivity
        // Compared by class name, since the intent names its target through its component.
        assertEquals(CleanerADStartActivity::class.java.name, started.component!!.className)
        assertEquals("手机充电保护原理", started.getStringExtra("fromPage"))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun backIconOpensTheMainScreenAndFinishes() {
        val activity = Robolectric.buildActivity(ChargePrincipleActivity::class.java).setup().get()

        activity.findViewById<View>(R.id.iv_back).performClick()

        assertReturnedToMain(activity)
    }

    @Test
    fun systemBackOpensTheMainScreenAndFinishes() {
        val activity = Robolectric.buildActivity(ChargePrincipleActivity::class.java).setup().get()

        activity.onBackPressed()

        assertReturnedToMain(activity)
    }
}
