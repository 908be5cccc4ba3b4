/*
 * Singleton holding one goToCinema entry point that takes an enabled flag.
 */
package unnamed

object Outing {
    fun goToCinema(enabled: Boolean) {
    }
}
