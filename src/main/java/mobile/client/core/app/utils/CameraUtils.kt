package mobile.client.core.app.utils

import android.content.Context
import android.graphics.Rect
import android.hardware.Camera
import android.view.Surface
import android.view.SurfaceView
import android.view.WindowManager
import lib.base.core.app.overlay.InfoPopup

/** How many degrees the back camera's picture turns to stand upright on the screen. */
fun Context.getCameraDisplayOrientation(): Int {
    val info = Camera.CameraInfo().also { Camera.getCameraInfo(0, it) }
    val degrees = when ((getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.rotation) {
        Surface.ROTATION_90 -> 90
        Surface.ROTATION_180 -> 180
        Surface.ROTATION_270 -> 270
        else -> 0
    }
    return (info.orientation - degrees + 360) % 360
}

/** Sizes the preview to the camera's picture and gives the scale from the picture to the view. */
fun SurfaceView.configurePreview(camera: Camera, displayOrientation: Int): InfoPopup {
    val size = camera.parameters.previewSize
    val (width, height) = if (displayOrientation % 180 == 0) size.width to size.height else size.height to size.width
    return InfoPopup(
        if (width > 0) this.width.toFloat() / width else 1f,
        if (height > 0) this.height.toFloat() / height else 1f
    )
}

/** The part of the camera's picture where the passport page is looked for: the picture less the margins. */
fun calculateFrameRect(
    previewWidth: Int,
    previewHeight: Int,
    screenHorizontalMargin: Int,
    screenVerticalMargin: Int,
    displayOrientation: Int,
    previewScale: InfoPopup?
): Rect {
    val scaleX = previewScale?.x?.takeIf { it > 0f } ?: 1f
    val scaleY = previewScale?.y?.takeIf { it > 0f } ?: 1f
    val (width, height) = if (displayOrientation % 180 == 0) previewWidth to previewHeight else previewHeight to previewWidth
    val horizontal = (screenHorizontalMargin / scaleX).toInt()
    val vertical = (screenVerticalMargin / scaleY).toInt()
    return Rect(horizontal, vertical, (width - horizontal).coerceAtLeast(horizontal), (height - vertical).coerceAtLeast(vertical))
}
