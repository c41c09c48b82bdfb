/*
 * Sets a GradientDrawable's fill, stroke and per-corner radii in one call, skipping the fill or
 * the stroke when its values are null.
 */
package ui.drawable

import android.graphics.drawable.GradientDrawable

class ShapeDetailsAction(private val fillColor: Int?, private val strokeWidth: Int?,
                         private val strokeColor: Int?, private val topLeftRadius: Float,
                         private val topRightRadius: Float, private val bottomRightRadius: Float,
                         private val bottomLeftRadius: Float) : (GradientDrawable) -> Unit {

    override fun invoke(drawable: GradientDrawable) {

        fillColor?.let { drawable.setColor(it) }
        // A stroke needs both colour and width; if either is null, the stroke stays unchanged.
        if (strokeColor != null && strokeWidth != null) {
            drawable.setStroke(strokeWidth, strokeColor)
        }
        // Each corner takes an x,y pair, so repeating one value gives circular corners.
        drawable.cornerRadii = floatArrayOf(
                topLeftRadius, topLeftRadius,
                topRightRadius, topRightRadius,
                bottomRightRadius, bottomRightRadius,
                bottomLeftRadius, bottomLeftRadius)
    }
}
