package app.ui.drawable

import android.graphics.drawable.GradientDrawable

import app.ui.util.ViewUtils

class StrokeShape(
    private val fillColor: Int, private val strokeWidth: Int, private val strokeColor: Int
) : (GradientDrawable) -> Unit {

    /**
     * Does not touch the corner radius, so any rounding already on the shape stays.
     */
    override fun invoke(shape: GradientDrawable) {
        ViewUtils.setFillColor(shape, fillColor)
        shape.setStroke(strokeWidth, strokeColor)
    }
}
