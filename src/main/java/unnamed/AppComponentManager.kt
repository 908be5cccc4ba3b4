/*
 * A single process-wide holder whose application starts as null. attach() and init() both store
 * the same value, so either call makes it available, and a later call replaces it.
 */
package unnamed

import android.app.Application

/**
 * Holds the application for the app's components: attached while the base context is set, initialised
 * in the main process.
 */
class AppComponentManager private constructor() {

    var application: Application? = null
        private set

    fun attach(application: Application) {
        this.application = application
    }

    fun init(application: Application) {
        this.application = application
    }

    companion object {
        private val instance = AppComponentManager()

        @JvmStatic
        fun getInstance(): AppComponentManager = instance
    }
}
