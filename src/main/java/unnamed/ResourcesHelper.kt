/*
 * Changes the passed resources in place and returns the same object; null passes through
 * unchanged.
 */
package unnamed

import android.content.res.Configuration
import android.content.res.Resources

/**
 * Keeps the app's font scale at 1, whatever text size the system is set to.
 */
object ResourcesHelper {

    fun getResources(resources: Resources?): Resources? {
        if (resources != null && needsReset(resources.configuration)) {
            // Copies the configuration so that only fontScale changes: for example, a system scale
            // of 1.3 becomes 1, while locale and density stay as they were.
            val config = Configuration(resources.configuration)
            config.fontScale = 1f
            @Suppress("DEPRECATION")
            resources.updateConfiguration(config, resources.displayMetrics)
        }
        return resources
    }

    fun needsReset(config: Configuration): Boolean = config.fontScale != 1f
}
