package app.bank.mobile.core.chat.userstories.authorized.claimschat.presentation

import android.Manifest
import app.config.platform.permissions.runtime.PermissionAware
import app.config.platform.permissions.runtime.PermissionManager

/** Runs an action that saves a file once the storage permission is granted; a refusal drops it. */
class PermissionAcquire : PermissionAware {

    private var manager: PermissionManager? = null

    override fun setContext(permissionManager: PermissionManager) {
        manager = permissionManager
    }

    fun request(action: () -> Unit) {
        val manager = manager ?: return
        manager.checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, action, {}, {})
        manager.start()
    }
}
