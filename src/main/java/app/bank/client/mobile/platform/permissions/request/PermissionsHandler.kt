package app.bank.client.mobile.platform.permissions.request

import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

/** One who asks a fragment's user for a permission (through [permissionManager]) and takes the answer. */
abstract class PermissionListener {
    abstract val permission: String
    abstract val requestCode: Int
    lateinit var permissionManager: PermissionManager
    abstract fun onGranted()
    abstract fun onDenied()
}

/** Asks for a permission (once it is needed) and hands the user's answer back. */
class PermissionManager(private val fragment: Fragment, private val listener: PermissionListener) {

    fun request() {
        if (ContextCompat.checkSelfPermission(fragment.requireContext(), listener.permission) == PackageManager.PERMISSION_GRANTED) {
            listener.onGranted()
        } else {
            fragment.requestPermissions(arrayOf(listener.permission), listener.requestCode)
        }
    }
}

/** Hands a fragment's permission answers to the listeners registered with it. */
class PermissionsHandler(private val fragment: Fragment) {

    private val listeners = mutableListOf<PermissionListener>()

    fun register(listener: PermissionListener) {
        listeners += listener
        listener.permissionManager = PermissionManager(fragment, listener)
    }

    fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        val listener = listeners.firstOrNull { it.requestCode == requestCode } ?: return
        if (grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }) listener.onGranted() else listener.onDenied()
    }
}
