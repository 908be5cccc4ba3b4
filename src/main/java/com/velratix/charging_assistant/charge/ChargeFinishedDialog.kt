/*
 * Shows a dialog built from a layout that has a confirm text and a close icon. onCreate sets the
 * content, widens the window and then wires both clicks. Each click dismisses the dialog and
 * records a click event. Only confirm calls the OptimizeCallback given at construction.
 */
package com.velratix.charging_assistant.charge

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatDialog

import com.velratix.charging_assistant.R
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

import unnamed.EventTracker

/**
 * listener may be null, and then confirm only dismisses and tracks.
 */
class ChargeFinishedDialog(context: Context, @JvmField val listener: OptimizeCallback?) : AppCompatDialog(context) {

    interface OptimizeCallback {
        fun onOptimize()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_charge_finished, null)
        setContentView(view)
        adjustWindowLayout()
        view.findViewById<TextView>(R.id.tv_confirm).setOnClickListener { v -> onOptimizeClicked(v) }
        view.findViewById<ImageView>(R.id.iv_close).setOnClickListener { v -> onCloseClicked(v) }
    }

    fun adjustWindowLayout() {
        val window = window
        // A transparent window background means only the inflated layout's own drawing is visible,
        // not the default dialog frame.
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        val lp = window?.attributes
        // Full-width, content-height and centered; each assignment is skipped if the window is not
        // available.
        lp?.let {
            it.width = ViewGroup.LayoutParams.MATCH_PARENT
            it.height = ViewGroup.LayoutParams.WRAP_CONTENT
            it.gravity = Gravity.CENTER
        }
        // The attribute object is assigned back so the window picks up the changed width, height
        // and gravity.
        window?.attributes = lp
    }

    @SensorsDataInstrumented
    private fun onOptimizeClicked(view: View) {
        // The dialog is dismissed before the callback runs, so onOptimize acts while the dialog is
        // already closing.
        dismiss()
        listener?.onOptimize()
        EventTracker.track("pop_click", "pop_title", "充电完成", "ck_module", "点击立即优化")
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
    @SensorsDataInstrumented
    private fun onCloseClicked(view: View) {
        dismiss()
        EventTracker.track("pop_click", "pop_title", "充电完成", "ck_module", "点击关闭")
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

}
