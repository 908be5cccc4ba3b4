/*
 * Of its four steps only initBase() acts, handing the application to utilcode's Utils. The other
 * three are empty, so their order does not matter.
 */
package unnamed

import android.app.Application

import com.blankj.utilcode.util.Utils

/**
 * Start-up of the third-party libraries. Only utilcode's is part of this code; the other steps have
 * nothing to start.
 */
class ThirdPartyInit private constructor() {

    fun initInMainProcess(application: Application) {
    }

    companion object {
        val instance = ThirdPartyInit()

        fun preInit() {
        }

        fun initBase(application: Application) {
            Utils.init(application)
        }

        fun initServices(application: Application) {
        }
    }
}
