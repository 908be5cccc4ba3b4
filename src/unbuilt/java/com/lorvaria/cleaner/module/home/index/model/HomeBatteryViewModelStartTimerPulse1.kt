/*
 * Wraps a HomeBatteryViewModel as a no-argument function whose invocation calls resetAll on it.
 */
package com.lorvaria.cleaner.module.home.index.model

class HomeBatteryViewModelStartTimerPulse1(private val homeBatteryViewModel: HomeBatteryViewModel) :
    Function0<Unit> {


    fun invokePulse() {
        homeBatteryViewModel.resetAll()
    }

    override fun invoke() {
        invokePulse()
    }
}
