/*
 * Configures a GradientDrawable with an optional fill, an optional stroke and a separate radius
 * for each corner; an instance is a function applied to the drawable.
 */
package app.ui.drawable

import android.graphics.drawable.GradientDrawable


/**
 * Фигура с необязательными заливкой и рамкой и отдельными радиусами каждого угла.
 */
class CornerRadiiShape(
    private val fillColor: Int?,
    private val strokeWidth: Int?,
    private val strokeColor: Int?,
    private val topLeftRadius: Float,
    private val topRightRadius: Float,
    private val bottomRightRadius: Float,
    private val bottomLeftRadius: Float
) : (GradientDrawable) -> Unit {

    override fun invoke(shape: GradientDrawable) {
        fillColor?.let { shape.setColor(it) }
        // The stroke is set only when both width and colour are given; if either is null, the
        // stroke is left untouched.
        if (strokeWidth != null && strokeColor != null) {
            shape.setStroke(strokeWidth, strokeColor)
        }
        shape.cornerRadii = floatArrayOf(
            topLeftRadius, topLeftRadius,
            topRightRadius, topRightRadius,
            bottomRightRadius, bottomRightRadius,
            bottomLeftRadius, bottomLeftRadius
        )
    }
}
