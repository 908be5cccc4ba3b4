/*
 * One shared instance, created when the companion loads; init() can be called any number of times.
 */
package unnamed

/**
 * The main process's last start-up step. Its caller shows no work for it, so init() does none.
 */
class DeferredInitializer private constructor() {

    fun init() {
    }

    companion object {
        val instance = DeferredInitializer()
    }
}
