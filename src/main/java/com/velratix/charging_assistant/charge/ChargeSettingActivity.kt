/*
 * Lets the user toggle two stored booleans, IS_CHARGE_FINISH_NOTIFY_OPEN and
 * IS_CLOSE_CHARGE_NOTIFY_OPEN, through two check boxes. Each change is written through
 * PreferenceHelper right away, and an event is tracked whose label depends on the new state.
 * onCreate loads the stored values into the boxes before it attaches listeners. The back icon and
 * system back both end in onBackPressed, which records a back event.
 */
package com.velratix.charging_assistant.charge

import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.ImageView

import com.lorvaria.base.base.activity.BaseActivity
import com.velratix.charging_assistant.R
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

import unnamed.EventTracker
import unnamed.PreferenceHelper

class ChargeSettingActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_charge_setting)
        findViewById<ImageView>(R.id.iv_back).setOnClickListener { v -> onBackClicked(v) }

        val cbFinish: CheckBox = findViewById(R.id.cb_charge_finish_notify)
        val cbKeepOff: CheckBox = findViewById(R.id.cb_close_charge_notify)
        // Defaults apply only when nothing is stored yet: the finish notification starts checked
        // and the other option starts unchecked.
        val chargeFinishNotifyIsOpen: Boolean = PreferenceHelper.get(this, "IS_CHARGE_FINISH_NOTIFY_OPEN", true)
        val closeChargeNotifyIsOpen: Boolean = PreferenceHelper.get(this, "IS_CLOSE_CHARGE_NOTIFY_OPEN", false)
        // The boxes are checked before the listeners are attached, so restoring the saved state
        // causes no write and no tracked event.
        cbFinish.isChecked = chargeFinishNotifyIsOpen
        cbKeepOff.isChecked = closeChargeNotifyIsOpen
        cbFinish.setOnCheckedChangeListener { v: CompoundButton, isChecked: Boolean ->
            onFinishNotifyChanged(v, isChecked)
        }
        cbKeepOff.setOnCheckedChangeListener { v: CompoundButton, isChecked: Boolean ->
            onCloseNotifyChanged(v, isChecked)
        }
        EventTracker.track("app_activity", "activity_name", "充电助手", "activity_state", "充电助手设置页展示")
    }

    @SensorsDataInstrumented
    private fun onBackClicked(view: View) {
        // Going through onBackPressed lets the icon and system back share one path, so the back
        // event is tracked once either way.
        onBackPressed()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    @SensorsDataInstrumented
    private fun onFinishNotifyChanged(cb: CompoundButton, checked: Boolean) {
        // The key matches the one read in onCreate, so the page reopens with the last choice. For
        // example, unchecking stores false, and the next onCreate shows the box unchecked.
        PreferenceHelper.put(this, "IS_CHARGE_FINISH_NOTIFY_OPEN", checked)
        EventTracker.track("app_activity", "activity_name", "充电助手", "activity_state", if (checked) "设置页_开启充电完成通知" else "设置页_关闭充电完成通知")
        SensorsDataAutoTrackHelper.trackViewOnClick(cb)
    }

    @SensorsDataInstrumented
    private fun onCloseNotifyChanged(cb: CompoundButton, checked: Boolean) {
        // Stored under its own key and independent of the finish setting; checking it stores true
        // even though its default is false.
        PreferenceHelper.put(this, "IS_CLOSE_CHARGE_NOTIFY_OPEN", checked)
        EventTracker.track("app_activity", "activity_name", "充电助手", "activity_state", if (checked) "设置页_开启永久关闭" else "设置页_关闭永久关闭")
        SensorsDataAutoTrackHelper.trackViewOnClick(cb)
    }

    override fun onBackPressed() {
        // super runs first, so the default back behaviour finishes the activity, and the event is
        // tracked after that within the same call.
        super.onBackPressed()
        EventTracker.track("app_activity", "activity_name", "充电助手", "activity_state", "设置页_点击返回")
    }
}
