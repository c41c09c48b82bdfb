/*
 * Sizes a SurfaceView around a chosen camera preview size and maps frame sizes through the
 * resulting scale: configurePreview returns per-axis factors, and calculateFrameRect divides frame
 * sides by them. Both treat rotations 0 and 180 as upright and any other as swapping width and
 * height.
 */
package app.cards.mapping

import android.content.Context
import android.hardware.Camera
import android.view.SurfaceView
import android.view.WindowManager
import app.camera.FrameRect
import lib.base.core.app.overlay.ScaleFactors
import kotlin.math.abs

/**
 * Gives the camera orientation minus the display rotation, kept in 0..359, for example (90 - 90 +
 * 360) % 360 = 0 for a 90 sensor with ROTATION_90. It returns 0 when no display is available.
 */
fun getCameraDisplayOrientation(context: Context): Int {
    val activity = context.getSystemService(Context.WINDOW_SERVICE) as? WindowManager
    val display = activity?.defaultDisplay

    val info = Camera.CameraInfo()
    Camera.getCameraInfo(Camera.CameraInfo.CAMERA_FACING_BACK, info)
    if (display == null) return 0
    val rotation = display.rotation
    val degrees = rotation * 90
    return (info.orientation - degrees + 360) % 360

}

/**
 * Needs a laid-out surface with non-zero size and a camera that lists at least one preview size.
 */
fun configurePreview(surface: SurfaceView, camera: Camera, rotation: Int): ScaleFactors {
    var width = surface.width
    var height = surface.height

    val params = camera.parameters
    val previewSizes = params.supportedPreviewSizes
    val isOrigin = rotation == 0 || rotation == 180
    // For rotated displays work with the surface's sides swapped
    if (!isOrigin) {
        val swap = height
        height = width
        width = swap
    }
    var aspectRatio = width.toFloat() / height

    // The first listed size is the starting best even when it is narrower than 800, because the
    // width filter only applies to later sizes.
    var currentSize = previewSizes[0]
    var aspectDiff = abs(currentSize.width.toFloat() / currentSize.height - aspectRatio)

    for (i in 1 until previewSizes.size) {
        val current = previewSizes[i]
        if (current.width < 800)
            continue
        val currentDiff = abs(current.width.toFloat() / current.height - aspectRatio)
        // A size wins when its ratio is closer, or when its difference is within 0.1 of the best's
        // and it is wider; for a 16:9 surface, 1920x1080 beats 1280x720.
        if ((abs(currentDiff - aspectDiff) < 0.1f && current.width > currentSize.width) || currentDiff < aspectDiff) {
            currentSize = current
            aspectDiff = currentDiff
        }
    }
    params.setPreviewSize(currentSize.width, currentSize.height)
    camera.parameters = params
    // The ratios are computed in floating point, so the factor may be fractional, e.g. 1200 /
    // 1080 gives about 1.11.
    val scaleFactor = Math.max(
            height.toFloat() / (currentSize.height.toFloat() * width / currentSize.width),
            width.toFloat() / (height.toFloat() * currentSize.width / currentSize.height)
    )

    val scaledWidth = (width * scaleFactor).toInt()
    val scaledHeight = (height * scaleFactor).toInt()

    // Upright pairs each scaled side with the preview's other side. At rotation 90, a working
    // 1920x1200 against 1920x1080 scales to 2133x1333 and gives 1333/1080 ≈ 1.23 and 2133/1920 ≈
    // 1.11.
    val scaleFactors = ScaleFactors(
            if (isOrigin) scaledHeight.toFloat() / currentSize.width else scaledHeight.toFloat() / currentSize.height,
            if (isOrigin) scaledWidth.toFloat() / currentSize.height else scaledWidth.toFloat() / currentSize.width
    )

    // Undoes the earlier swap so the layout gets the surface's own orientation.
    if (isOrigin) {
        width = scaledWidth
        height = scaledHeight
    } else {
        width = scaledHeight
        height = scaledWidth
    }

    val layoutParams = surface.layoutParams
    layoutParams.width = width
    layoutParams.height = height
    surface.layoutParams = layoutParams

    return scaleFactors
}

/**
 * Swaps the frame sides when upright and divides them by the scale, which is 1 without one.
 * FrameRect gets the scaled height, the scaled width, and the view height and width less twice
 * each. A 300x200 frame at rotation 0 with no scale in a 1080x1920 view gives 300, 200, 1320, 680.
 */
fun calculateFrameRect(viewWidth: Int, viewHeight: Int, frameWidth: Int, frameHeight: Int, rotation: Int, scale: ScaleFactors?): FrameRect {
    val scaleX = scale?.x ?: 1f
    val scaleY = scale?.y ?: 1f

    val isOrigin = rotation == 0 || rotation == 180
    val frameRectWidth = if (isOrigin) frameHeight.toFloat() else frameWidth.toFloat()
    val frameRectHeight = if (isOrigin) frameWidth.toFloat() else frameHeight.toFloat()

    val scaledRectWidth = frameRectWidth / scaleX
    val scaledRectHeight = frameRectHeight / scaleY

    return FrameRect(
            scaledRectHeight.toInt(),
            scaledRectWidth.toInt(),
            (viewHeight - 2 * scaledRectHeight).toInt(),
            (viewWidth - scaledRectWidth * 2).toInt()
    )
}
