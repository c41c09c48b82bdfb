/*
 * Opens the selfie flow by checking the CAMERA permission behind an empty ImageView. On view
 * creation it gets permission settings and the string source from AppComponent, builds a router
 * and a PermissionsCallback, registers that callback with a lazily created helper, and starts the
 * permission manager. System permission results go straight to the helper. The callback stores its
 * manager and asks it to check CAMERA, with separate callbacks for the granted, denied and
 * rationale outcomes. Settings navigation goes through openPermissionSettings with the string
 * source.
 */
package ru.teltarel.mbdg.android.userstories.unauthorized.unblock.photo.camera

import android.Manifest
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController

import app.config.PermissionSettings
import app.client.di.AppComponent
import app.config.features.unauthorized.common.permissions.settings.openPermissionSettings
import app.unblock.audit.UnblockContract
import app.unblock.audit.unblockModule
import app.config.features.unauthorized.unblock.photo.camera.DeniedCallback
import app.config.features.unauthorized.unblock.photo.camera.GrantedCallback
import app.config.features.unauthorized.unblock.photo.camera.OutputUriInitializer
import app.config.features.unauthorized.unblock.photo.camera.PermissionRegistryInitializer
import app.config.features.unauthorized.unblock.photo.camera.RationaleCallback
import app.config.features.unauthorized.unblock.photo.camera.SelfieRouter
import app.config.features.unauthorized.unblock.photo.camera.SelfieRouterImpl
import app.config.platform.permissions.runtime.PermissionAware
import app.config.platform.permissions.runtime.PermissionManager

import org.koin.android.ext.android.get

class SelfiePermissionsFragment : Fragment() {
    lateinit var permissionSettings: PermissionSettings
    private lateinit var source: UnblockContract
    /**
     * Computed on first access and then cached for the fragment's lifetime.
     */
    internal val outputUri: Uri by lazy(OutputUriInitializer(this))
    private val permissionsHelper by lazy(
        PermissionRegistryInitializer(
            this
        )
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ImageView {
        return ImageView(context) // root empty view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val component = get<AppComponent>()
        permissionSettings = component.permissionSettings
        source = component.unblockModule.source
        val router = SelfieRouterImpl(requireActivity(), findNavController())
        val permissionCallback = PermissionsCallback(router)
        permissionsHelper.register(permissionCallback)
        // permissionManager is lateinit and is only set in setContext, so register must have
        // called setContext by now; otherwise this throws UninitializedPropertyAccessException.
        permissionCallback.permissionManager.start()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // Results are forwarded unchanged to the helper.
        permissionsHelper.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun navigateToSettings() {
        requireActivity()
            .openPermissionSettings(source)
    }

    inner class PermissionsCallback internal constructor(internal val router: SelfieRouter) :
        PermissionAware {
        /**
         * Assigned only in setContext.
         */
        lateinit var permissionManager: PermissionManager
            internal set

        internal fun onSettingsRequested(reason: String) {
            navigateToSettings()
        }

        override fun setContext(permissionManager: PermissionManager) {
            this.permissionManager = permissionManager
            // Each of the three outcome callbacks wraps this callback, so it can reach the router
            // and the settings navigation.
            permissionManager.checkPermission(
                Manifest.permission.CAMERA,
                GrantedCallback(this),
                DeniedCallback(this),
                RationaleCallback(this)
            )
        }
    }
}
