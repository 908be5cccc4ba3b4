/*
 * Shows a static page with a back icon and records a display event when it is created. Both the
 * back icon and system back go through returnToMain. It opens the main activity supplied by
 * RouteProvider with a fromPage extra, finishes this page and records a return event.
 */
package com.velratix.charging_assistant.charge

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView

import com.lorvaria.base.base.activity.BaseActivity
import com.velratix.charging_assistant.R
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

import unnamed.EventTracker
import unnamed.RouteProvider

class ChargePrincipleActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_charge_principle)
        findViewById<ImageView>(R.id.iv_back).setOnClickListener { v: View ->
            onBackClicked(v)
        }

        EventTracker.track("app_activity", "activity_name", "充电助手", "activity_state", "充电保护原理页展示")
    }

    @SensorsDataInstrumented
    private fun onBackClicked(view: View) {
        returnToMain()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    /**
     * super is not called, so the default back handling does not run; returnToMain handles the
     * finish itself.
     */
    override fun onBackPressed() {
        returnToMain()
    }

    fun returnToMain() {
        // The target activity class comes from RouteProvider at runtime, not from a direct class
        // reference.
        val intent = Intent(this, RouteProvider.get().mainProvider().mainActivity())
        intent.putExtra("fromPage", "手机充电保护原理")
        startActivity(intent)
        // Finishing after startActivity removes this page from the back stack, so back from main
        // does not return here.
        finish()
        EventTracker.track("app_activity", "activity_name", "充电助手", "activity_state", "充电保护原理页_返回")
    }
}
