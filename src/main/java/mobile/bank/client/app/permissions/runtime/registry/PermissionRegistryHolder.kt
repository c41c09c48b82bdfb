package mobile.bank.client.app.permissions.runtime.registry

import androidx.fragment.app.Fragment
import app.config.platform.permissions.runtime.PermissionAware
import app.config.platform.permissions.runtime.PermissionRegistry

/** A fragment's permission registry: `+=` registers one who asks, the fragment forwards the answers. */
class PermissionRegistryHolder(fragment: Fragment) {

    private val registry = PermissionRegistry(fragment)

    operator fun plusAssign(aware: PermissionAware) = registry.register(aware)

    fun bind(aware: PermissionAware) = registry.register(aware)

    fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) =
        registry.onRequestPermissionsResult(requestCode, permissions, grantResults)
}
