/*
 * Forwards to utilcode's process-name lookup, which has the same object name.
 */
package unnamed

object ProcessUtils {
    /** The name of the process this code runs in. */
    fun getCurrentProcessName(): String = com.blankj.utilcode.util.ProcessUtils.getCurrentProcessName()
}
