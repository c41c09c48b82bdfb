package ui.drawable

import android.graphics.drawable.GradientDrawable
import c.f.c.l.i_2

/**
 * Same body as FillAction, but public rather than internal.
 */
class TintAction(private val fillColor: Int) : (GradientDrawable) -> Unit {

    override fun invoke(drawable: GradientDrawable) {
        i_2.b(drawable, fillColor)
    }
}
