/*
 * Checks how SdkConfig.Builder maps its setters to the built config's getters, including names
 * that differ: the backup server URL comes back as the sandbox URL, and the main activity class as
 * pageClass.
 */
package unnamed

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SdkConfigTest {

    @Test
    fun buildCarriesTheSettersValuesIntoTheConfig() {
        val config = SdkConfig.Builder().apply {
            setAppVersionName("2.3.0")
            setBackupServerUrl("https://backup.test/sa")
            setTimeoutSeconds(7)
            setDebugMode(true)
            setLogEnabled(true)
            setMainActivityClass(String::class.java)
        }.build()

        assertEquals("2.3.0", config.versionName)
        assertEquals("https://backup.test/sa", config.getSandboxUrl())
        assertEquals(7, config.getTimeoutSeconds())
        assertTrue(config.isDebugMode())
        assertTrue(config.isLogEnabled())
        assertEquals(String::class.java, config.pageClass)
    }

    @Test
    fun emptySessionKeyFallsBackToDefaultSessionIdAndAGivenKeyStays() {
        // An empty session key counts as not given, so build() uses the default session id; a
        // non-empty key is kept as set.
        val fallback = SdkConfig.Builder().setDefaultSessionId("default-id").setSessionKey("").build()
        val given = SdkConfig.Builder().setDefaultSessionId("default-id").setSessionKey("own-key").build()

        assertEquals("default-id", fallback.getSessionKey())
        assertEquals("own-key", given.getSessionKey())
    }

    @Test
    fun crashFlagReachesReportAndCrashSettings() {
        // ReportSettings and CrashSettings are static, so the second build's false must overwrite
        // the first build's true in both.
        SdkConfig.Builder().setCrashReport(true).build()
        assertTrue(ReportSettings.isEnabled())
        assertTrue(CrashSettings.isEnabled())

        SdkConfig.Builder().setCrashReport(false).build()
        assertFalse(ReportSettings.isEnabled())
        assertFalse(CrashSettings.isEnabled())
    }
}
