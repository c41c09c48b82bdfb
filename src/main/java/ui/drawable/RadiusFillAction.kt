package ui.drawable

import android.graphics.drawable.GradientDrawable

/**
 * Uniform corner radius first, then setColor with fillColor.
 */
internal class RadiusFillAction(private val cornerRadius: Int, private val fillColor: Int) :
        (GradientDrawable) -> Unit {

    override fun invoke(drawable: GradientDrawable) {
        drawable.cornerRadius = cornerRadius.toFloat()
        drawable.setColor(fillColor)
    }
}
