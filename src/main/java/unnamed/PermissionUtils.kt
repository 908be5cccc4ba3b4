/*
 * Helpers for runtime permissions: one sends a request through either an Activity or a Fragment,
 * and the other reports whether any given permission is not yet granted.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

object PermissionUtils {
    /**
     * 权限申请，用于兼容Activity和Fragment中申请权限
     *
     * @param fragmentOrActivity fragment 或者 activity
     * @param requestCode        requestCode是由用户定义的一个int型变量，
     * 和onRequestPermissionsResult方法的第一个参数requestCode是同一个值。
     * 由用户自己定义，如果一次性申请多个权限，那么每个权限的requestCode都一样
     * @param requestPermission  权限
     */
     fun requestPermissions(fragmentOrActivity: Any, requestCode: Int, vararg requestPermission: String) {
        // Before Android M, permissions are granted at install time, so no request is sent and no
        // result callback follows.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return
        }
        // Any object that is neither an Activity nor a Fragment falls through both branches and
        // sends no request.
        if (fragmentOrActivity is Activity) {
            ActivityCompat.requestPermissions(fragmentOrActivity, requestPermission, requestCode)
        } else if (fragmentOrActivity is Fragment) {
            fragmentOrActivity.requestPermissions(requestPermission, requestCode)
        }
    }

    /**
     * 是否有被拒绝的权限
     *
     * @param permissions Permission
     * @return 是否有被拒绝的权限
     */
     fun hasDeniedPermission(context: Context, vararg permissions: String): Boolean {
        // Stays false when no permissions are passed, so an empty list counts as nothing denied.
        var hasDeniedPermission = false
        for (permission in permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                hasDeniedPermission = true
                // One missing permission settles the answer, so the remaining checks are skipped.
                break
            }
        }
        return hasDeniedPermission
    }


}
