/*
 * Each test shows ChargeFinishedDialog on a fresh launcher activity and clicks one of its views.
 * Confirm must close the dialog and call the optimize callback once. With a null callback, confirm
 * must only close it. The close icon must close it without a call.
 */
package com.velratix.charging_assistant.charge

import android.view.View
import com.lorvaria.cleaner.launch.CleanerADStartActivity
import com.velratix.charging_assistant.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ChargeFinishedDialogTest {

    /**
     * The dialog takes a resumed launcher activity as its context, the same kind of owner that
     * ChargeReceiver gives it.
     */
    private fun showDialog(listener: ChargeFinishedDialog.OptimizeCallback?): ChargeFinishedDialog {
        val activity = Robolectric.buildActivity(CleanerADStartActivity::class.java).setup().get()
        return ChargeFinishedDialog(activity, listener).apply { show() }
    }

    @Test
    fun confirmDismissesAndCallsTheListener() {
        // A counter rather than a flag, so two calls from one click would fail the check against
        // 1.
        var optimized = 0
        val dialog = showDialog(object : ChargeFinishedDialog.OptimizeCallback {
            override fun onOptimize() {
                optimized++
            }
        })
        assertTrue(dialog.isShowing)

        dialog.findViewById<View>(R.id.tv_confirm)!!.performClick()

        assertFalse(dialog.isShowing)
        assertEquals(1, optimized)
    }

    @Test
    fun confirmWithoutListenerOnlyDismisses() {
        val dialog = showDialog(null)

        dialog.findViewById<View>(R.id.tv_confirm)!!.performClick()

        assertFalse(dialog.isShowing)
    }

    @Test
    fun closeDismisses() {
        var optimized = false
        val dialog = showDialog(object : ChargeFinishedDialog.OptimizeCallback {
            override fun onOptimize() {
                optimized = true
            }
        })

        dialog.findViewById<View>(R.id.iv_close)!!.performClick()

        assertFalse(dialog.isShowing)
        assertFalse(optimized)
    }
}
