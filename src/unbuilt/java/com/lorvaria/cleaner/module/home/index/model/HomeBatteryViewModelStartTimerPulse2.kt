/*
 * Wraps a HomeBatteryViewModel as a no-argument function that cancels its timerJob, if set, and
 * clears the field so later calls do nothing.
 */
package com.lorvaria.cleaner.module.home.index.model

class HomeBatteryViewModelStartTimerPulse2(private val homeBatteryViewModel: HomeBatteryViewModel) :
    Function0<Unit> {

    fun invokePulse() {
        if (homeBatteryViewModel.timerJob != null) {
            homeBatteryViewModel.timerJob!!.cancel()
            homeBatteryViewModel.timerJob = null
        }
    }

    override fun invoke() {
        invokePulse()
    }
}
