/*
 * Compares the current process name with the package name; any process with a different name
 * yields false.
 */
package unnamed

import android.app.Application

object DebugSwitch {
    /** True in the app's main process, whose name is the package name. */
    fun isMainProcess(application: Application): Boolean =
        ProcessUtils.getCurrentProcessName() == application.packageName
}
