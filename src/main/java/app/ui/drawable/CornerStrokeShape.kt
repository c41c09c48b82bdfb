/*
 * Gives a GradientDrawable a uniform corner radius, a solid stroke of the width and colour it is
 * given, and a fill colour.
 */
package app.ui.drawable

import android.graphics.drawable.GradientDrawable


class CornerStrokeShape(
    private val cornerRadius: Int, private val strokeWidth: Int, private val strokeColor: Int,
    private val fillColor: Int
) : (GradientDrawable) -> Unit {

    override fun invoke(shape: GradientDrawable) {
        shape.cornerRadius = cornerRadius.toFloat()
        shape.setStroke(strokeWidth, strokeColor)
        shape.setColor(fillColor)
    }
}
