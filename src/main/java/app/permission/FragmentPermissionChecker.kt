/*
 * Implements PermissionChecker for a Fragment: grant checks use the fragment's current context,
 * while rationale checks and requests are handed to the fragment itself.
 */
package app.permission

import android.content.pm.PackageManager

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

class FragmentPermissionChecker(private val fragment: Fragment) : PermissionChecker {
    /**
     * Throws IllegalStateException when the fragment has no context, such as before it is
     * attached, rather than returning false.
     */
    override fun isGranted(permission: String): Boolean =
        fragment.context?.let { ContextCompat.checkSelfPermission(it, permission) == PackageManager.PERMISSION_GRANTED }
            ?: throw IllegalStateException("Fragment context cannot be null!")


    override fun shouldShowRationale(permission: String): Boolean =
        fragment.shouldShowRequestPermissionRationale(permission)

    override fun requestPermissions(permissions: Array<String>, requestCode: Int) {
        fragment.requestPermissions(permissions, requestCode)
    }
}
