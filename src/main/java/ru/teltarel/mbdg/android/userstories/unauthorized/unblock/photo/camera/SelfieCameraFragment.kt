/*
 * Shows a live camera preview for the selfie step and prepares a high-quality image capture use
 * case, with an overlay of labels, a back button and a capture button on top. onViewCreated sets
 * up the views, a single-thread executor, a display listener, the router, the string source and
 * back handling, then posts a setup runnable to the view finder. initCameraProvider fetches the
 * ProcessCameraProvider asynchronously and hands the future to a listener on the main thread.
 * bindCameraUseCases needs cameraProvider to be set first and then binds preview and capture use
 * cases that match the screen ratio and rotation. Each resume without CAMERA permission sends the
 * user back to the permission screen.
 */
package ru.teltarel.mbdg.android.userstories.unauthorized.unblock.photo.camera

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.hardware.display.DisplayManager
import android.net.Uri
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView

import androidx.activity.addCallback
import androidx.camera.core.AspectRatio
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.fragment.findNavController

import app.client.di.AppComponent
import app.unblock.audit.UnblockContract
import app.unblock.audit.unblockModule
import app.config.features.unauthorized.unblock.photo.camera.BackClickListener
import app.config.features.unauthorized.unblock.photo.camera.BackPressedCallback
import app.config.features.unauthorized.unblock.photo.camera.CameraProviderListener
import app.config.features.unauthorized.unblock.photo.camera.CaptureClickListener
import app.config.features.unauthorized.unblock.photo.camera.SelfieDisplayListener
import app.config.features.unauthorized.unblock.photo.camera.SelfieRouter
import app.config.features.unauthorized.unblock.photo.camera.SelfieRouterImpl
import app.config.features.unauthorized.unblock.photo.camera.SetupCameraRunnable
import app.config.platform.permissions.runtime.isPermissionGranted

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

import org.koin.android.ext.android.get

import ru.teltarel.android.beta.R

import timber.log.Timber

/**
 * Ratios of the long side to the short side, about 1.333 and 1.778, which aspectRatio compares the
 * screen against.
 */
private const val RATIO_4_3_VALUE = 4.0 / 3.0
private const val RATIO_16_9_VALUE = 16.0 / 9.0

internal class SelfieCameraFragment : Fragment() {

    /**
     * Reports false while cameraProvider is still null, as does the back-camera check below.
     */
    internal val isFrontCameraAvailable: Boolean
        get() = cameraProvider?.run { hasCamera(CameraSelector.DEFAULT_FRONT_CAMERA) } ?: false

    internal val isBackCameraAvailable: Boolean
        get() = cameraProvider?.run { hasCamera(CameraSelector.DEFAULT_BACK_CAMERA) } ?: false

    internal lateinit var container: ConstraintLayout
    internal lateinit var viewFinder: PreviewView
    internal lateinit var outputUri: Uri

    /**
     * Read by bindCameraUseCases each time it builds the selector, so a change only takes effect
     * on the next bind.
     */
    internal var lensFacing: Int = CameraSelector.LENS_FACING_FRONT

    /** Blocking camera operations are performed using this executor */
    internal lateinit var cameraExecutor: ExecutorService
    internal var displayId: Int = -1

    private var preview: Preview? = null
    /**
     * Null until bindCameraUseCases runs; every bind replaces it with a new instance.
     */
    internal var imageCapture: ImageCapture? = null
    /**
     * bindCameraUseCases throws IllegalStateException while this is still null.
     */
    internal var cameraProvider: ProcessCameraProvider? = null

    /**
     * Lazy because requireContext needs an attached fragment; onDestroyView must unregister from
     * this same instance.
     */
    private val displayManager by lazy {
        requireContext()
            .getSystemService(Context.DISPLAY_SERVICE) as DisplayManager
    }

    internal lateinit var router: SelfieRouter
    private lateinit var strings: UnblockContract

    private val displayListener = SelfieDisplayListener(
        this
    )

    /**
     * Camera use is guarded by the CAMERA check in onResume, which routes away when the permission
     * is missing.
     */
    @SuppressLint("MissingPermission")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Lets the activity follow the sensor in all four orientations, including reverse portrait
        // and landscape.
        requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR
        container = view as ConstraintLayout
        viewFinder = container.findViewById(R.id.view_finder)
        // A new executor is created on every view creation and shut down in onDestroyView.
        cameraExecutor = Executors.newSingleThreadExecutor()
        LocalBroadcastManager.getInstance(view.context)
        // With a null handler, callbacks arrive on the looper of the calling thread, here the main
        // thread.
        displayManager.registerDisplayListener(displayListener, null)
        // Throws IllegalStateException if the arguments carry no Uri under the "output" key.
        outputUri = SelfieCaptureActivity.extractOutputUri(arguments)
        router = SelfieRouterImpl(requireActivity(), findNavController())
        strings = get<AppComponent>().unblockModule.source
        // Tied to viewLifecycleOwner, so the callback is removed automatically when the view is
        // destroyed.
        activity?.onBackPressedDispatcher?.addCallback(
            viewLifecycleOwner,
            onBackPressed = BackPressedCallback(this)
        )
        // Posting defers setup until the view finder is attached, because bindCameraUseCases reads
        // viewFinder.display.
        viewFinder.post(SetupCameraRunnable(this))
    }

    override fun onResume() {
        super.onResume()
        // Checked on every resume, so a permission revoked in system settings sends the user back
        // with the same outputUri.
        if (!isPermissionGranted(requireContext(), Manifest.permission.CAMERA)) {
            router.openCameraPermission(outputUri)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // shutdown lets queued tasks finish but rejects new ones.
        cameraExecutor.shutdown()
        displayManager.unregisterDisplayListener(displayListener)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Rebuilds the overlay so it uses the layout resources for the new orientation.
        inflateOverlay()
    }

    internal fun initCameraProvider() {
        val cameraProviderFuture = ProcessCameraProvider.getInstance(requireContext())
        val executor = ContextCompat.getMainExecutor(requireContext())
        // The listener runs on the main executor once the future completes.
        val listener = CameraProviderListener(this, cameraProviderFuture)
        cameraProviderFuture.addListener(listener, executor)
    }

    internal fun bindCameraUseCases() {
        // Get screen metrics used to setup camera for full screen resolution
        val metrics = DisplayMetrics().also { viewFinder.display.getRealMetrics(it) }

        Timber.d("Screen metrics: ${metrics.widthPixels} x ${metrics.heightPixels}")

        // For example, 1080 x 2340 gives 2.17, which is nearer 1.778, so the result is 16:9.
        val screenAspectRatio = aspectRatio(metrics.widthPixels, metrics.heightPixels)
        Timber.d("Preview aspect ratio: $screenAspectRatio")

        // Both use cases get the same rotation so their output matches the current display
        // orientation.
        val rotation = viewFinder.display.rotation

        // CameraProvider
        val provider = cameraProvider
            ?: throw IllegalStateException("Camera initialization failed.")

        // CameraSelector
        val cameraSelector = CameraSelector.Builder()
            .requireLensFacing(lensFacing)
            .build()

        // Preview
        preview = Preview.Builder()
            .setTargetAspectRatio(screenAspectRatio)
            .setTargetRotation(rotation)
            .build()

        // ImageCapture
        imageCapture = ImageCapture.Builder()
            .setCaptureMode(ImageCapture.CAPTURE_MODE_MAXIMIZE_QUALITY)
            .setTargetAspectRatio(screenAspectRatio)
            .setTargetRotation(rotation)
            .build()

        // Must unbind the use-cases before rebinding them
        provider.unbindAll()

        // Bound to the fragment itself as lifecycle owner; on failure the error is only logged,
        // the preview stays blank and imageCapture keeps its new, unbound instance.
        try {
            // A variable number of use-cases can be passed here
            provider.bindToLifecycle(this, cameraSelector, preview, imageCapture)

            // Attach the viewfinder's surface provider to preview use case
            preview?.setSurfaceProvider(viewFinder.surfaceProvider)
        } catch (ex: Exception) {
            Timber.e(ex, "Use case binding failed")
        }
    }

    /**
     * Divides the long side by the short one, so orientation doesn't matter: 1600 x 1200 gives
     * 1.333 and 4:3, and 1920 x 1080 gives 1.778 and 16:9. A tie goes to 4:3 because of the <=
     * test. A zero side makes the ratio infinite or NaN, and both of these fall to 16:9.
     */
    private fun aspectRatio(width: Int, height: Int): Int {
        val previewRatio = max(width, height).toDouble() / min(width, height)
        if (abs(previewRatio - RATIO_4_3_VALUE) <= abs(previewRatio - RATIO_16_9_VALUE)) {
            return AspectRatio.RATIO_4_3
        }
        return AspectRatio.RATIO_16_9
    }

    internal fun inflateOverlay() {
        // Removing the previous overlay first keeps repeated calls from stacking copies.
        container.findViewById<ConstraintLayout>(R.id.container)
            ?.let {
                container.removeView(it)
            }

        // With a non-null root, View.inflate attaches the layout to container and returns the
        // root, so the lookups below search the whole container.
        val inflater = View.inflate(
            requireContext(),
            R.layout.selfie_camera_ui_container,
            container
        )
        // Each label falls back to its lookup key when the string source returns null.
        inflater.findViewById<TextView>(R.id.rotateLabel)
            ?.also { rotateLabel ->
                rotateLabel.text = strings.getStringResources().getText("Unblock.Selfie.Camera.Rotate.Landscape")
                    ?: "Unblock.Selfie.Camera.Rotate.Landscape"
            }

        inflater.findViewById<TextView>(R.id.selfieAreaLabel)
            ?.also { rotateLabel ->
                rotateLabel.text = strings.getStringResources().getText("Unblock.Selfie.Camera.Area.Face")
                    ?: "Unblock.Selfie.Camera.Area.Face"
            }

        inflater.findViewById<TextView>(R.id.passportAreaLabel)
            ?.also { rotateLabel ->
                rotateLabel.text = strings.getStringResources().getText("Unblock.Selfie.Camera.Area.Passport")
                    ?: "Unblock.Selfie.Camera.Area.Passport"
            }


        // This lookup is not null-safe, so the layout must contain R.id.back.
        inflater.findViewById<View>(R.id.back)
            .also { view ->
                view.setOnClickListener(BackClickListener(this))
            }

        inflater.findViewById<ImageButton>(R.id.camera_capture_button)
            ?.also { captureButton ->
                captureButton.setOnClickListener(CaptureClickListener(this))
            }
    }

    /**
     * The root of this layout must be a ConstraintLayout, because onViewCreated casts the view to
     * one.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.selfie_camera_fragment, container, false)
}
