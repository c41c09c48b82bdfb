/*
 * Abstracts permission checks and requests so PermissionRequester works with activities and
 * fragments alike.
 */
package app.permission

interface PermissionChecker {
    fun isGranted(permission: String): Boolean

    fun shouldShowRationale(permission: String): Boolean

    fun requestPermissions(permissions: Array<String>, requestCode: Int)
}
