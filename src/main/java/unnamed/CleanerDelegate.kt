/*
 * Subclasses that override init() must call super.init(), or check() stays false.
 */
package unnamed

import android.app.Application

/**
 * The start-up work of one kind of process; check() tells whether init() has run.
 */
abstract class CleanerDelegate(val application: Application) {

    private var initialized = false

    open fun init() {
        initialized = true
    }

    fun check(): Boolean = initialized
}
