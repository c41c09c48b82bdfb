/*
 * Sets one corner radius for all four corners and a solid fill colour on the given
 * GradientDrawable.
 */
package app.ui.drawable

import android.graphics.drawable.GradientDrawable


/**
 * Скругление углов и заливка.
 */
class CornerRadiusAndTint(
    private val cornerRadius: Int, private val fillColor: Int
) : (GradientDrawable) -> Unit {

    override fun invoke(shape: GradientDrawable) {
        shape.cornerRadius = cornerRadius.toFloat()
        shape.setColor(fillColor)
    }
}
