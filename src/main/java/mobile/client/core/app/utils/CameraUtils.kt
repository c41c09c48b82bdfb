package mobile.client.core.app.utils

import android.content.Context
import android.graphics.Rect
import android.hardware.Camera
import android.view.SurfaceView
import lib.base.core.app.overlay.ScaleFactors

/** How many degrees the back camera's picture turns to stand upright on the screen. */
fun Context.getCameraDisplayOrientation(): Int = app.cards.mapping.getCameraDisplayOrientation(this)

/** Sizes the preview to the camera's picture and gives the scale from the picture to the view. */
fun SurfaceView.configurePreview(camera: Camera, displayOrientation: Int): ScaleFactors =
    app.cards.mapping.configurePreview(this, camera, displayOrientation)

/** The part of the camera's picture where the passport page is looked for, as the scanner's model takes it. */
fun calculateFrameRect(
    previewWidth: Int,
    previewHeight: Int,
    screenHorizontalMargin: Int,
    screenVerticalMargin: Int,
    displayOrientation: Int,
    previewScale: ScaleFactors?
): Rect = app.cards.mapping.calculateFrameRect(
    previewWidth, previewHeight, screenHorizontalMargin, screenVerticalMargin, displayOrientation, previewScale
).let { Rect(it.left, it.top, it.left + it.width, it.top + it.height) }
