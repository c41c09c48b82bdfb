package app.config.features.unauthorized.unblock.photo.camera

import android.app.Activity
import android.content.Intent
import android.hardware.display.DisplayManager
import android.net.Uri
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import app.config.platform.permissions.runtime.PermissionRegistry
import com.google.common.util.concurrent.ListenableFuture
import java.io.File
import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.android.userstories.unauthorized.unblock.photo.camera.SelfieCameraFragment
import ru.teltarel.mbdg.android.userstories.unauthorized.unblock.photo.camera.SelfieCaptureActivity
import ru.teltarel.mbdg.android.userstories.unauthorized.unblock.photo.camera.SelfiePermissionsFragment
import ru.teltarel.mbdg.android.userstories.unauthorized.unblock.photo.camera.SelfiePreviewFragment
import timber.log.Timber

/** The selfie camera's way: permission, camera, preview, and back to the caller with the picture. */
interface SelfieRouter {
    /** Where the caller wants the picture. */
    val output: Uri
    fun openCameraPermission(output: Uri)
    fun openCamera(output: Uri)
    fun openPreview(picture: Uri)
    fun cancel()
}

internal class SelfieRouterImpl(private val activity: FragmentActivity, private val navController: NavController) : SelfieRouter {

    override val output: Uri
        get() = SelfieCaptureActivity.extractOutputUri(activity.intent.extras)

    override fun openCameraPermission(output: Uri) =
        navController.navigate(R.id.camera_permission_fragment, SelfieCaptureActivity.createArguments(output))

    override fun openCamera(output: Uri) =
        navController.navigate(R.id.selfie_camera_fragment, SelfieCaptureActivity.createArguments(output))

    override fun openPreview(picture: Uri) =
        navController.navigate(R.id.selfie_camera_preview_fragment, SelfiePreviewFragment.createArgs(picture))

    override fun cancel() {
        activity.setResult(Activity.RESULT_CANCELED)
        activity.finish()
    }
}

/** The output picture's place, from the fragment's arguments. */
internal class OutputUriInitializer(private val fragment: SelfiePermissionsFragment) : () -> Uri {
    override fun invoke(): Uri = SelfieCaptureActivity.extractOutputUri(fragment.arguments)
}

internal class PermissionRegistryInitializer(private val fragment: SelfiePermissionsFragment) : () -> PermissionRegistry {
    override fun invoke() = PermissionRegistry(fragment)
}

/** The camera is allowed: on to it. */
internal class GrantedCallback(private val callback: SelfiePermissionsFragment.PermissionsCallback) : () -> Unit {
    override fun invoke() = callback.router.openCamera(callback.router.output)
}

/** The camera is refused: the selfie is not taken. */
internal class DeniedCallback(private val callback: SelfiePermissionsFragment.PermissionsCallback) : () -> Unit {
    override fun invoke() = callback.router.cancel()
}

/** The camera was refused before: the user allows it in the settings. */
internal class RationaleCallback(private val callback: SelfiePermissionsFragment.PermissionsCallback) : () -> Unit {
    override fun invoke() = callback.onSettingsRequested("camera")
}

/** Sets the camera up once the viewfinder is laid out. */
internal class SetupCameraRunnable(private val fragment: SelfieCameraFragment) : Runnable {
    override fun run() {
        fragment.displayId = fragment.viewFinder.display?.displayId ?: -1
        fragment.inflateOverlay()
        fragment.initCameraProvider()
    }
}

/** The camera provider is there: the front camera if the phone has one, else the back one. */
internal class CameraProviderListener(
    private val fragment: SelfieCameraFragment,
    private val future: ListenableFuture<ProcessCameraProvider>
) : Runnable {
    override fun run() {
        fragment.cameraProvider = future.get()
        fragment.lensFacing = if (fragment.isFrontCameraAvailable) {
            androidx.camera.core.CameraSelector.LENS_FACING_FRONT
        } else {
            androidx.camera.core.CameraSelector.LENS_FACING_BACK
        }
        fragment.bindCameraUseCases()
    }
}

/** Turning the phone turns the picture with it. */
internal class SelfieDisplayListener(private val fragment: SelfieCameraFragment) : DisplayManager.DisplayListener {
    override fun onDisplayAdded(displayId: Int) = Unit
    override fun onDisplayRemoved(displayId: Int) = Unit
    override fun onDisplayChanged(displayId: Int) {
        if (displayId == fragment.displayId) {
            fragment.view?.display?.rotation?.let { fragment.imageCapture?.targetRotation = it }
        }
    }
}

/** Takes the picture into the output file, then shows it. */
internal class CaptureClickListener(private val fragment: SelfieCameraFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        val capture = fragment.imageCapture ?: return
        val file = File(requireNotNull(fragment.outputUri.path))
        capture.takePicture(
            ImageCapture.OutputFileOptions.Builder(file).build(),
            ContextCompat.getMainExecutor(fragment.requireContext()),
            object : ImageCapture.OnImageSavedCallback {
                override fun onImageSaved(output: ImageCapture.OutputFileResults) = fragment.router.openPreview(fragment.outputUri)
                override fun onError(exception: ImageCaptureException) {
                    Timber.e(exception, "Selfie capture failed")
                    fragment.router.cancel()
                }
            }
        )
    }
}

internal class BackClickListener(private val fragment: SelfieCameraFragment) : View.OnClickListener {
    override fun onClick(v: View) = fragment.router.cancel()
}

internal class BackPressedCallback(private val fragment: SelfieCameraFragment) : (OnBackPressedCallback) -> Unit {
    override fun invoke(callback: OnBackPressedCallback) = fragment.router.cancel()
}

/** Back in front: the camera screen is full screen again. */
internal class RestoreCameraRunnable(private val activity: SelfieCaptureActivity) : Runnable {
    override fun run() {
        activity.container.systemUiVisibility = View.SYSTEM_UI_FLAG_LOW_PROFILE or View.SYSTEM_UI_FLAG_FULLSCREEN or
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or
            View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
    }
}
