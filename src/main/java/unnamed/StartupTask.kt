/*
 * Running it any number of times has no effect.
 */
package unnamed

/**
 * A start-up step that the Application runs at once. Its caller shows no work for it, so it does none.
 */
class StartupTask : Runnable {
    override fun run() {
    }
}
