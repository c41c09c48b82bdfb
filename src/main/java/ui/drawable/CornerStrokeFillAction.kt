package ui.drawable

import android.content.Context
import android.graphics.drawable.GradientDrawable
import c.f.c.l.i_2

/**
 * One radius for all four corners, then the stroke, then i_2.b with fillColor.
 */
internal class CornerStrokeFillAction(private val context: Context, private val cornerRadius: Int,
                                      private val strokeColor: Int, private val fillColor: Int) :
        (GradientDrawable) -> Unit {

    override fun invoke(drawable: GradientDrawable) {
        // The Int radius means fractional radii cannot be expressed here.
        drawable.cornerRadius = cornerRadius.toFloat()
        drawable.setStroke(i_2.d(context, 1), strokeColor)
        i_2.b(drawable, fillColor)
    }
}
