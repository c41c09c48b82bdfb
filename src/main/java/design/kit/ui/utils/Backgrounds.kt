package design.kit.ui.utils

import android.graphics.drawable.Drawable
import android.view.View
import app.ui.util.ViewUtils

/** A rectangle of [startColor] with corners of [radius] pixels. */
fun roundedRectDrawable(radius: Float, startColor: Int): Drawable = ViewUtils.buildTint(radius, startColor)

fun View.setBackgroundCompat(drawable: Drawable) {
    background = drawable
}
