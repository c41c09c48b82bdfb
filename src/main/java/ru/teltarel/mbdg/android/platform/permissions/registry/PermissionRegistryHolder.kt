package ru.teltarel.mbdg.android.platform.permissions.registry

import androidx.fragment.app.Fragment
import app.config.PermissionSettings
import app.config.platform.permissions.runtime.PermissionAware
import app.config.platform.permissions.runtime.PermissionRegistry

/** The fragment that asks for the permissions. */
class PermissionLauncher(val fragment: Fragment)

/**
 * A screen's permission registry: each registered one asks through its own manager, and the
 * screen forwards the answers here. [settings] is the system page where a refused permission is
 * allowed later.
 */
class PermissionRegistryHolder(launcher: PermissionLauncher, val settings: PermissionSettings) {

    private val registry = PermissionRegistry(launcher.fragment)

    fun register(aware: PermissionAware) = registry.register(aware)

    fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) =
        registry.onRequestPermissionsResult(requestCode, permissions, grantResults)
}
