/*
 * Runs the passport-scanning screen: it opens the device camera on a SurfaceView, passes every
 * preview frame to the FooterBinder model, and renders the model's states as progress or error
 * dialogs, torch changes and a recognition overlay. Scanning starts through
 * requestCameraPermission from onStart or surfaceCreated, which leads to startScanning and then
 * openCamera. openCamera opens the camera at most once, but starts the preview only once the
 * surface exists. surfaceReady, cameraOpened and camera are the state shared by the surface
 * callbacks and openCamera, and surfaceDestroyed releases the camera. States from the model reach
 * handleState through StateObserver.
 */
package ru.teltarel.mbdg.android.scan.passport

import android.Manifest
import android.app.Dialog
import android.content.pm.PackageManager
import android.hardware.Camera
import android.os.Bundle
import android.view.LayoutInflater
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf

import app.config.PermissionSettings
import app.config.StringResources
import ru.teltarel.mbdg.android.base.BaseFragment
import ru.teltarel.mbdg.android.dialogs.FullscreenDialog
import mobile.client.core.app.progress.createProgressView
import mobile.client.core.app.scan.passport.BackButtonListener
import mobile.client.core.app.scan.passport.CameraPermissionCallback
import mobile.client.core.app.scan.passport.CommandObserver
import mobile.client.core.app.scan.passport.CommissionResult
import mobile.client.core.app.scan.passport.DialogState
import mobile.client.core.app.scan.passport.ErrorButtonListener
import mobile.client.core.app.scan.passport.FlashMenuListener
import mobile.client.core.app.scan.passport.FlashMode
import mobile.client.core.app.scan.passport.FooterBinder
import mobile.client.core.app.scan.passport.ProgressDismissListener
import mobile.client.core.app.scan.passport.RecognitionState
import mobile.client.core.app.scan.passport.ScanPassportBinder
import mobile.client.core.app.scan.passport.ScanPassportClickListener
import mobile.client.core.app.scan.passport.ScanPassportHolder
import mobile.client.core.app.scan.passport.SettingsButtonListener
import mobile.client.core.app.scan.passport.ShowProgressRunnable
import mobile.client.core.app.scan.passport.StateObserver
import app.unblock.audit.UnblockContract
import app.unblock.audit.UnblockInfoSource
import mobile.client.core.app.unblock.flow.ui.common.extensions.animateDialog
import ru.teltarel.mbdg.rbmk.components.navigationtoolbar.toButtons
import ru.teltarel.mbdg.android.userstories.shared.ui.view.extensions.hideKeyboard
import app.cards.mapping.DrawableUtils
import mobile.client.core.app.utils.calculateFrameRect
import mobile.client.core.app.utils.configurePreview
import mobile.client.core.app.utils.getCameraDisplayOrientation
import mobile.client.core.app.widget.ProgressView
import ru.teltarel.mbdg.rbmk.theme.colors.DarkColorScheme

import timber.log.Timber

import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.android.scan.RecognitionDrawView
import ru.teltarel.mbdg.android.utils.ScanPassportRelativeLayout
import ru.teltarel.mbdg.rbmk.components.navigationtoolbar.NavigationToolBar
import lib.ui.kit.widget.binding.setDesign

/**
 * The three interfaces let the fragment know when the preview surface exists, receive raw frames,
 * and pass itself to Camera.autoFocus.
 */
class ScanPassportScreen : BaseFragment(),
    SurfaceHolder.Callback,
    Camera.PreviewCallback,
    Camera.AutoFocusCallback {

    companion object {

        /**
         * newArguments writes this key and onCreateView reads it, throwing if it is missing.
         */
        private const val EVENT_ID_KEY = "EVENT_ID_KEY"

        /**
         * onRequestPermissionsResult handles only this request code and ignores any other.
         */
        private const val PERMISSION_REQUEST_CAMERA = 1

        @JvmStatic
        fun newArguments(eventId: String): Bundle = bundleOf(EVENT_ID_KEY to eventId)
    }

    /**
     * Every string lookup casts this to UnblockInfoSource and then its strings to StringResources.
     * It must be assigned before onViewCreated, or reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var source: UnblockContract
    /**
     * Receives frames, preview geometry, the permission outcome and errors; its states and
     * commands LiveData drive the screen.
     */
    lateinit var model: FooterBinder
    lateinit var permissionSettings: PermissionSettings

    /**
     * Assigned in onCreateView; every later lifecycle and camera method reads views through it.
     */
    private lateinit var holder: ScanPassportHolder

    /**
     * Holds either the camera-denied sheet or the error sheet; each new sheet dismisses the
     * previous one first.
     */
    private var cameraDeniedDialog: Dialog? = null
    private var progressDialog: Dialog? = null
    /**
     * Assigned in onViewCreated, so showProgress before that throws.
     */
    private lateinit var progressView: ProgressView

    /**
     * True only between surfaceCreated and surfaceDestroyed; openCamera attaches and starts the
     * preview only while it is true.
     */
    private var surfaceReady: Boolean = false
    /**
     * Prevents a second Camera.open; it is cleared only when surfaceDestroyed releases the camera.
     */
    private var cameraOpened: Boolean = false
    private var camera: Camera? = null
    /**
     * Set in openCamera from the supported focus modes and checked by focus() before calling
     * autoFocus.
     */
    private var autoFocusSupported: Boolean = false

    private val clickListener = ScanPassportClickListener(this)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // The holder must exist before bind runs, so it is built first from the inflated views.
        return inflater.inflate(R.layout.scan_passport_layout, container, false)?.apply {
            val navigationToolBar = findViewById<NavigationToolBar>(R.id.navigationBarViewId)
            val preview = findViewById<SurfaceView>(R.id.preview)
            val drawing =
                findViewById<ScanPassportRelativeLayout>(R.id.drawing)
            val draw = findViewById<RecognitionDrawView>(R.id.draw)
            holder = ScanPassportHolder(this, navigationToolBar, preview, drawing, draw)
            // A missing argument makes error() throw IllegalStateException, and a non-String value
            // fails the cast.
            val eventId = arguments?.get(EVENT_ID_KEY) as String?
                ?: error("Required argument $EVENT_ID_KEY not found.")
            ScanPassportBinder.bind(this@ScanPassportScreen, eventId)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        holder.navigationToolBar.setOnBackButtonClickListener(BackButtonListener(this))
        requireContext().run {
            // The flash toolbar button and its menu listener are installed only on devices that
            // report a camera flash; otherwise the toolbar gets no buttons and no menu listener.
            if (packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)) {
                holder.navigationToolBar.setToolBarButtons(
                    DrawableUtils.getDrawable(this, R.drawable.ic_sunlightoff).toButtons()
                )
                holder.navigationToolBar.setOnContextMenuItemClickListener(FlashMenuListener(this@ScanPassportScreen))
            } else {
                holder.navigationToolBar.setToolBarButtons(emptyList())
                holder.navigationToolBar.setOnContextMenuItemClickListener(null)
            }
            holder.navigationToolBar.setBackButtonDrawable(
                DrawableUtils.getDrawable(this, R.drawable.ic_navigation_primary_left))
        }
        // getText returning null makes the key itself the title, for example
        // "Unblock.ScanPassport.Header". The later texts follow the same fallback.
        holder.navigationToolBar.setTitle(
            ((source as UnblockInfoSource).strings as StringResources).getText("Unblock.ScanPassport.Header")
                ?: "Unblock.ScanPassport.Header")
        holder.navigationToolBar.setDesign(DarkColorScheme())
        holder.preview.setOnClickListener(clickListener)
        // Registering the callback leads to surfaceCreated, which checks the permission again, so
        // onStart and surface creation both reach startScanning.
        holder.preview.holder.addCallback(this)
        progressView = holder.view.context.createProgressView(
            ((source as UnblockInfoSource).strings as StringResources).getText("Unblock.ScanPassport.Progress")
                ?: "Unblock.ScanPassport.Progress")
        progressView.setLogoStyle(3)
        progressDialog = FullscreenDialog(
            holder.view.context, R.style.Teltarel_Fullscreen).apply {
            // The dialog cannot be cancelled by the user, so it closes only through
            // dismissProgressDialog or onDestroyView, which fire ProgressDismissListener.
            setCancelable(false)
            setContentView(progressView)
            setOnDismissListener(ProgressDismissListener(this@ScanPassportScreen))
        }
        // Observing with viewLifecycleOwner stops delivery once the view is destroyed, so
        // handleState never touches a dead holder.
        model.states.observe(viewLifecycleOwner, StateObserver(this))
        model.commands.observe(viewLifecycleOwner, CommandObserver(this))
    }

    override fun onStart() {
        super.onStart()
        // The callback runs only when the permission is not yet granted.
        requestCameraPermission(CameraPermissionCallback(this))
    }

    override fun onStop() {
        super.onStop()
        activity?.hideKeyboard()
    }

    /**
     * Dialogs are dismissed and nulled so they do not outlive the view. The camera itself is
     * released in surfaceDestroyed, not here.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        progressDialog?.dismiss()
        progressDialog = null
        cameraDeniedDialog?.dismiss()
        cameraDeniedDialog = null
        // If surfaceDestroyed already released the camera, camera is null and this does nothing.
        turnOffFlash()
        with(holder.preview.holder) { removeCallback(this@ScanPassportScreen) }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>,
                                            grantResults: IntArray) {
        when (requestCode) {
            PERMISSION_REQUEST_CAMERA -> {
                // An empty result array, as when the request is interrupted, counts as a denial.
                if (grantResults.any { it == PackageManager.PERMISSION_GRANTED }) {
                    startScanning()
                } else {
                    // The model decides how a denial is shown; the screen only reports it and logs
                    // it.
                    model.setCameraPermitted(false)
                    Timber.tag(ScanPassportScreen::class.java.simpleName)
                        .d("Denied camera permission")
                }
            }
        }
    }

    override fun onPreviewFrame(bytes: ByteArray, camera: Camera) {
        // Each frame goes to the model unchanged, in the camera's preview format, which is NV21 by
        // default.
        model.processFrame(bytes)
    }

    /**
     * The focus result is ignored; the callback exists only because autoFocus requires one.
     */
    override fun onAutoFocus(success: Boolean, camera: Camera) {
        //empty
    }

    override fun surfaceCreated(holder: SurfaceHolder) {
        surfaceReady = true
        // Passing null means a denial found here shows nothing; only the onStart path reacts to
        // one.
        requestCameraPermission(null)
    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
        //empty
    }

    override fun surfaceDestroyed(holder: SurfaceHolder) {
        surfaceReady = false
        // The preview callback is cleared before stopping and releasing, so no frame arrives for a
        // released camera. Resetting the flags lets the next surfaceCreated reopen the camera.
        if (cameraOpened) {
            camera?.setPreviewCallback(null)
            camera?.stopPreview()
            camera?.release()
            camera = null
            cameraOpened = false
        }
    }

    /**
     * Only checks the current grant and never shows the system prompt. If granted, it starts
     * scanning; otherwise it hands the permission name to onDenied, and a null onDenied makes a
     * denial silent.
     */
    fun requestCameraPermission(onDenied: ((String) -> Unit)?) {
        when {
            ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA) ==
            PackageManager.PERMISSION_GRANTED -> {
                startScanning()
            }
            else -> {
                onDenied?.invoke(Manifest.permission.CAMERA)
            }
        }
    }

    /**
     * Any exception thrown while opening or configuring, such as the RuntimeException that
     * Camera.open throws when the camera is busy, is passed to the model as an error; its message
     * may be null.
     */
    fun startScanning() {
        try {
            holder.drawing.visibleClipFrame = true
            openCamera()
        } catch (e: Exception) {
            model.showError(e.message)
        }
    }

    /**
     * The first branch opens and configures the camera, then starts the preview if the surface
     * exists. The second branch, with the camera already open and the surface ready, only
     * reattaches and restarts the preview. With the camera open and no surface, nothing happens.
     */
    fun openCamera() {
        when {
            !cameraOpened -> {
                with(Camera.open()) {
                    if (this == null) return
                    camera = this
                    cameraOpened = true
                    with(parameters) {
                        // A null list of focus modes counts as no autofocus.
                        autoFocusSupported = supportedFocusModes?.any {
                            it == Camera.Parameters.FOCUS_MODE_AUTO
                        } ?: false
                        // Continuous picture focus is preferred, then continuous video, then plain
                        // auto. For example, the modes [auto, continuous-video] yield
                        // continuous-video. Without autofocus, the first listed mode is used.
                        val focusMode: String? = when {
                            !autoFocusSupported ->
                                supportedFocusModes?.get(0)
                            supportedFocusModes?.
                                any { it == Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE } == true
                                    -> Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE
                            supportedFocusModes?.
                                any { it == Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO } == true
                                    -> Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO
                            else -> Camera.Parameters.FOCUS_MODE_AUTO
                        }
                        this.focusMode = focusMode
                        // Camera parameters take effect only when written back through
                        // setParameters, so the edited object is assigned back to the camera.
                        camera?.parameters = this
                    }
                    cameraOpened = true
                }
                // An open camera waits without a preview; the next surfaceCreated comes back
                // through the surfaceReady branch.
                if (!surfaceReady) return
                with(requireContext()) {
                    // The same orientation rotates the camera display and is passed to
                    // calculateFrameRect and the model, so the overlay and the frame analysis
                    // agree.
                    val displayOrientation = getCameraDisplayOrientation()
                    val previewScale = camera?.let {
                        holder.preview.configurePreview(it, displayOrientation)
                    }
                    // The callback, rotation and surface are set before startPreview, so the first
                    // frames already go to onPreviewFrame on the right surface.
                    with(camera) {
                        this?.setPreviewCallback(this@ScanPassportScreen)
                        this?.setDisplayOrientation(displayOrientation)
                        this?.setPreviewDisplay(holder.preview.holder)
                        this?.startPreview()
                    }
                    // Sizes default to 0 when the camera or preview size is unavailable.
                    val width = camera?.parameters?.previewSize?.width ?: 0
                    val height = camera?.parameters?.previewSize?.height ?: 0
                    if (previewScale != null) holder.draw.setScale(previewScale)
                    // The clip frame is inset 32 dp horizontally and 24 dp vertically, converted
                    // to pixels by the activity, and fitted to the preview size, rotation and
                    // scale.
                    val frameRect = calculateFrameRect(
                        previewWidth = width,
                        previewHeight = height,
                        screenHorizontalMargin = requireActivity().dpToPx(32),
                        screenVerticalMargin = requireActivity().dpToPx(24),
                        displayOrientation = displayOrientation,
                        previewScale = previewScale)
                    // The model receives the same geometry the overlay uses, so it can match
                    // frames to the on-screen frame.
                    model.setPreviewParams(
                        previewWidth = width,
                        previewHeight = height,
                        displayOrientation = displayOrientation,
                        clipFrame = frameRect)
                }
            }
            surfaceReady -> {
                with(requireContext()) {
                    val displayOrientation = getCameraDisplayOrientation()
                    val previewScale = camera?.let {
                        holder.preview.configurePreview(it, displayOrientation)
                    }
                    with(camera) {
                        this?.setPreviewCallback(this@ScanPassportScreen)
                        this?.setDisplayOrientation(displayOrientation)
                        this?.setPreviewDisplay(holder.preview.holder)
                        this?.startPreview()
                    }
                    val width = camera?.parameters?.previewSize?.width ?: 0
                    val height = camera?.parameters?.previewSize?.height ?: 0
                    if (previewScale != null) holder.draw.setScale(previewScale)
                    val frameRect = calculateFrameRect(
                        previewWidth = width,
                        previewHeight = height,
                        screenHorizontalMargin = requireActivity().dpToPx(32),
                        screenVerticalMargin = requireActivity().dpToPx(24),
                        displayOrientation = displayOrientation,
                        previewScale = previewScale)
                    model.setPreviewParams(
                        previewWidth = width,
                        previewHeight = height,
                        displayOrientation = displayOrientation,
                        clipFrame = frameRect)
                }
            }
        }
    }

    fun showCameraDeniedDialog() {
        // The progress dialog and any earlier sheet are closed first, so only this sheet is
        // visible.
        dismissProgressDialog()
        cameraDeniedDialog?.dismiss()
        requireActivity().showMessageSheet()
            .apply {
                innerTopButtonId = 1
                // The settings listener receives the sheet itself as well as the fragment.
                setOnButtonClick(SettingsButtonListener(this@ScanPassportScreen, this))
                style = 3
                head = (((source as UnblockInfoSource).strings as StringResources)
                    .getText("Unblock.ScanPassport.CameraDenied.Title")
                    ?: "Unblock.ScanPassport.CameraDenied.Title")
                subHead = (((source as UnblockInfoSource).strings as StringResources)
                    .getText("Unblock.ScanPassport.CameraDenied.Description")
                    ?: "Unblock.ScanPassport.CameraDenied.Description")
                innerTopButtonTitle = (((source as UnblockInfoSource).strings as StringResources)
                    .getText("Unblock.ScanPassport.CameraDenied.Action.Settings")
                    ?: "Unblock.ScanPassport.CameraDenied.Action.Settings")
                innerBottomButtonTitle = (((source as UnblockInfoSource).strings as StringResources)
                    .getText("Unblock.ScanPassport.CameraDenied.Action.Close")
                    ?: "Unblock.ScanPassport.CameraDenied.Action.Close")
            }.let {
                cameraDeniedDialog = FullscreenDialog(requireContext(), R.style.Teltarel_Fullscreen)
                    .setDialogContent(it, true)
            }
    }

    /**
     * Applies three independent parts of the state in order: which dialog is shown, the flash
     * mode, and the recognition overlay.
     */
    fun handleState(state: CommissionResult) {
        with(state) {
            when (dialog) {
                DialogState.Dismiss -> dismissProgressDialog()
                DialogState.Progress -> {
                    // Repeated Progress states do not reshow or reanimate a dialog already on
                    // screen. The progress view's show is posted so it runs after the dialog's
                    // view is laid out.
                    if (progressDialog?.isShowing != true) {
                        cameraDeniedDialog?.dismiss()
                        with(progressDialog) {
                            this?.show()
                            this?.animateDialog()?.start()
                        }
                        progressView.post(ShowProgressRunnable(this@ScanPassportScreen))
                    }
                }
                DialogState.Error -> {
                    dismissProgressDialog()
                    cameraDeniedDialog?.dismiss()
                    // The error sheet is stored in cameraDeniedDialog, so later dismissals and
                    // onDestroyView also close it.
                    requireActivity().showMessageSheet()
                        .apply {
                            setOnButtonClick(ErrorButtonListener(this@ScanPassportScreen))
                            style = 2
                            head = (((source as UnblockInfoSource).strings as StringResources)
                                .getText("Unblock.ScanPassport.Error.Title")
                                ?: "Unblock.ScanPassport.Error.Title")
                            subHead = (((source as UnblockInfoSource).strings as StringResources)
                                .getText("Unblock.ScanPassport.Error.Description")
                                ?: "Unblock.ScanPassport.Error.Description")
                            innerTopButtonTitle = (((source as UnblockInfoSource).strings as StringResources)
                                .getText("Unblock.ScanPassport.Error.Action.Close")
                                ?: "Unblock.ScanPassport.Error.Action.Close")
                        }.let {
                            cameraDeniedDialog = FullscreenDialog(requireContext(), R.style.Teltarel_Fullscreen)
                                .setDialogContent(it, false)
                        }
                }
            }
            when (flash) {
                FlashMode.Off -> turnOffFlash()
                // Torch is written into the parameters and applied only if a camera is open. Modes
                // other than Off and Torch change nothing.
                FlashMode.Torch -> camera?.run {
                    with(parameters) {
                        flashMode = Camera.Parameters.FLASH_MODE_TORCH
                        camera?.parameters = this
                    }
                }
                else -> null
            }
            when (recognition) {
                is RecognitionState.Found -> {
                    // Found draws the recognised result on the overlay, and Empty clears it.
                    holder.draw.setRecognitionResult(recognition.result)
                }
                RecognitionState.Empty -> {
                    holder.draw.setRecognitionResult(null)
                }
            }
        }
    }

    fun turnOffFlash() {
        // With no open camera this does nothing, which makes it usable from onDestroyView in any
        // order.
        camera?.run {
            with(parameters) {
                flashMode = Camera.Parameters.FLASH_MODE_OFF
                camera?.parameters = this
            }
        }
    }

    /** A tap on the preview: the camera focuses. */
    fun focus() {
        // Taps do nothing on cameras without autofocus; the result goes to the empty onAutoFocus.
        if (autoFocusSupported) camera?.autoFocus(this)
    }

    /**
     * Called by ShowProgressRunnable, which handleState posts to the progress view.
     */
    fun showProgress() = progressView.show()

    fun dismissProgressDialog() {
        // Dismissing a showing dialog fires ProgressDismissListener.
        progressDialog?.dismiss()
    }
}
