package ui.drawable

import android.content.Context
import android.graphics.drawable.GradientDrawable
import c.f.c.l.i_2

/**
 * Sets a stroke of width i_2.d(context, 1) in strokeColor.
 */
internal class StrokeAction(private val context: Context, private val strokeColor: Int) :
        (GradientDrawable) -> Unit {

    override fun invoke(drawable: GradientDrawable) {
        drawable.setStroke(i_2.d(context, 1), strokeColor)
    }
}
