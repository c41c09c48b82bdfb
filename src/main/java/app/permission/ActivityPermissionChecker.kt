/*
 * Implements PermissionChecker for one Activity: grant checks, rationale checks and permission
 * requests all go through the androidx compat helpers, bound to that activity.
 */
package app.permission

import android.app.Activity
import android.content.pm.PackageManager

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

class ActivityPermissionChecker(private val activity: Activity) : PermissionChecker {
    override fun isGranted(permission: String) =
        ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED

    override fun shouldShowRationale(permission: String): Boolean =
        ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)

    /**
     * The result is not returned here; Android delivers it later to the activity's
     * onRequestPermissionsResult callback.
     */
    override fun requestPermissions(permissions: Array<String>, requestCode: Int) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode)
    }
}
