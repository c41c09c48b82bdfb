/*
 * Sets one radius on all four corners, then fills the drawable with fillColor; the Int radius is
 * applied unscaled.
 */
package ui.drawable

import android.graphics.drawable.GradientDrawable

class RadiusTintAction(private val cornerRadius: Int, private val fillColor: Int) :
        (GradientDrawable) -> Unit {

    override fun invoke(drawable: GradientDrawable) {
        drawable.cornerRadius = cornerRadius.toFloat()
        drawable.setColor(fillColor)
    }
}
