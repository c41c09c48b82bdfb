package ui.drawable

import android.graphics.drawable.GradientDrawable
import c.f.c.l.i_2

/**
 * Uniform corner radius first, then i_2.b with fillColor.
 */
internal class RadiusFillAction(private val cornerRadius: Int, private val fillColor: Int) :
        (GradientDrawable) -> Unit {

    override fun invoke(drawable: GradientDrawable) {
        drawable.cornerRadius = cornerRadius.toFloat()
        i_2.b(drawable, fillColor)
    }
}
