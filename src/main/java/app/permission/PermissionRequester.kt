/*
 * Runs a runtime-permission request and sends the outcome to caller callbacks. request finds which
 * permissions are missing through a PermissionChecker and calls granted at once if none are;
 * otherwise it asks the checker to request the whole array. The host must forward its
 * onRequestPermissionsResult here, and that call picks the stored granted or denied callback.
 * Every request call overwrites both callbacks, so only the latest call's callbacks fire.
 */
package app.permission

import android.content.pm.PackageManager

class PermissionRequester(
    private val permissionChecker: PermissionChecker,
    private val requestCode: Int = 9,
    private val settingsRequestCode: Int = 10
) {
    private var deniedCallback: ((denied: List<String>) -> Unit)? = null
    private var grantedCallback: (() -> Unit)? = null

    /**
     * Results with any other request code are ignored. Example: permissions [A, B] with results
     * [GRANTED, DENIED] give denied = [B], so deniedCallback receives [B].
     */
    fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        if (requestCode == this.requestCode || requestCode == this.settingsRequestCode) {
            val denied = ArrayList<String>()
            grantResults.forEachIndexed { i, result ->
                if (result == PackageManager.PERMISSION_DENIED) {
                    denied.add(permissions[i])
                }
            }
            // An empty result array fires neither callback.
            if (grantResults.isEmpty()) return
            if (denied.isEmpty()) {
                grantedCallback?.invoke()
            } else {
                deniedCallback?.invoke(denied.toList())
            }
        }
    }

    fun request(
        permission: String,
        granted: () -> Unit,
        denied: ((denied: List<String>) -> Unit)? = null
    ) {
        request(arrayOf(permission), granted, denied)
    }

    fun request(
        permissions: Array<String>,
        granted: () -> Unit,
        denied: ((denied: List<String>) -> Unit)?
    ) {
        deniedCallback = denied
        grantedCallback = granted
        val denied = permissions.filter { !permissionChecker.isGranted(it) }.toTypedArray()
        val showRationale = denied.any { permissionChecker.shouldShowRationale(it) }
        // A rationale case is requested with its own request code
        when {
            denied.isEmpty() -> granted()
            showRationale -> permissionChecker.requestPermissions(permissions, settingsRequestCode)
            else -> permissionChecker.requestPermissions(permissions, requestCode)
        }
    }
}
