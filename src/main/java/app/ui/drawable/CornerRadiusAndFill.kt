/*
 * Applies one corner radius, converted from Int to Float, and a solid fill colour to a
 * GradientDrawable.
 */
package app.ui.drawable

import android.graphics.drawable.GradientDrawable


class CornerRadiusAndFill(
    private val cornerRadius: Int, private val fillColor: Int
) : (GradientDrawable) -> Unit {

    override fun invoke(shape: GradientDrawable) {
        shape.cornerRadius = cornerRadius.toFloat()
        shape.setColor(fillColor)
    }
}
