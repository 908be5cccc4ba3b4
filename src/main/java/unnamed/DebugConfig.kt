/*
 * Every call returns false; no state or build setting is read.
 */
package unnamed

object DebugConfig {
    /** This is a release build: the debug switches of the libraries stay off. */
    fun isDebug(): Boolean = false
}
