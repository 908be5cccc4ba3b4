/*
 * One shared instance holds one MainProvider. Its mainActivity() answers with the launcher
 * activity's class, which the tests expect as the target when a screen returns to the main screen.
 */
package unnamed

import android.app.Activity

import com.lorvaria.cleaner.launch.CleanerADStartActivity

/**
 * Tells the screens where the app's other screens are.
 */
class RouteProvider private constructor() {

    private val mainProvider = MainProvider()

    fun mainProvider(): MainProvider = mainProvider

    class MainProvider {
        /** The main screen: the launcher activity. */
        fun mainActivity(): Class<out Activity> = CleanerADStartActivity::class.java
    }

    companion object {
        private val instance = RouteProvider()

        @JvmStatic
        fun get(): RouteProvider = instance
    }
}
