/*
 * Rounds all corners of a GradientDrawable to one radius and leaves fill and stroke unchanged.
 */
package app.ui.drawable

import android.graphics.drawable.GradientDrawable

class CornerRadiusOnly(private val cornerRadius: Int) : (GradientDrawable) -> Unit {

    override fun invoke(shape: GradientDrawable) {
        shape.cornerRadius = cornerRadius.toFloat()
    }
}
