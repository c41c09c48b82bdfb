package ui.drawable

import android.graphics.drawable.GradientDrawable
import c.f.c.l.i_2

/**
 * Only passes fillColor to i_2.b; radius and stroke stay as they were.
 */
internal class FillAction(private val fillColor: Int) : (GradientDrawable) -> Unit {

    override fun invoke(drawable: GradientDrawable) {
        i_2.b(drawable, fillColor)
    }
}
