/*
 * Robolectric's shadow grants or withholds permissions per application, so PermissionUtils is
 * checked against a known set: camera granted, contacts left denied.
 */
package unnamed

import android.Manifest
import android.app.Activity
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PermissionUtilsTest {

    @Test
    fun reportsOnlyPermissionsThatAreNotGranted() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)

        assertFalse(PermissionUtils.hasDeniedPermission(app, Manifest.permission.CAMERA))
        // One denied permission among several is enough for true: camera is granted, but contacts
        // is not.
        assertTrue(PermissionUtils.hasDeniedPermission(app, Manifest.permission.CAMERA, Manifest.permission.READ_CONTACTS))
    }

    @Test
    fun requestFromActivityReachesThatActivityWithItsCode() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

        PermissionUtils.requestPermissions(activity, 42, Manifest.permission.CAMERA)

        // Robolectric records the request instead of showing a dialog, so the code and the
        // permissions passed can be read back.
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(42, request.requestCode)
        assertArrayEquals(arrayOf(Manifest.permission.CAMERA), request.requestedPermissions)
    }
}
