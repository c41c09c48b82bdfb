package app.config.platform.permissions.runtime

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

fun isPermissionGranted(context: Context, permission: String): Boolean =
    ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED

/** One who takes its [PermissionManager] once it is registered. */
interface PermissionAware {
    fun setContext(permissionManager: PermissionManager)
}

/**
 * Checks a permission for a fragment: granted already, or asked for (with a rationale first when
 * the system says the user refused before); the answer goes to the given callbacks.
 */
class PermissionManager internal constructor(private val fragment: Fragment, private val requestCode: Int) {

    private var permission: String? = null
    private var granted: () -> Unit = {}
    private var denied: () -> Unit = {}
    private var rationale: () -> Unit = {}

    fun checkPermission(permission: String, granted: () -> Unit, denied: () -> Unit, rationale: () -> Unit) {
        this.permission = permission
        this.granted = granted
        this.denied = denied
        this.rationale = rationale
    }

    /** Asks now, unless it is granted. */
    fun start() {
        val permission = permission ?: return
        when {
            isPermissionGranted(fragment.requireContext(), permission) -> granted()
            ActivityCompat.shouldShowRequestPermissionRationale(fragment.requireActivity() as Activity, permission) -> rationale()
            else -> fragment.requestPermissions(arrayOf(permission), requestCode)
        }
    }

    internal fun onResult(requestCode: Int, grantResults: IntArray) {
        if (requestCode != this.requestCode) return
        if (grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }) granted() else denied()
    }
}

/** The fragment's permission managers, one per registered [PermissionAware]. */
class PermissionRegistry(private val fragment: Fragment) {

    private val managers = mutableListOf<PermissionManager>()

    fun register(aware: PermissionAware) {
        val manager = PermissionManager(fragment, FIRST_REQUEST + managers.size)
        managers += manager
        aware.setContext(manager)
    }

    fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        managers.forEach { it.onResult(requestCode, grantResults) }
    }

    private companion object {
        const val FIRST_REQUEST = 0x7E0
    }
}
