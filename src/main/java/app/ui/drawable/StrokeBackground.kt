package app.ui.drawable

import android.content.Context
import android.graphics.drawable.GradientDrawable

import c.f.c.l.i_2

class StrokeBackground(private val context: Context, private val strokeColor: Int) :
    (GradientDrawable) -> Unit {
    /**
     * Only the stroke is set; the fill and corners stay as they were.
     */
    override fun invoke(shape: GradientDrawable) {
        shape.setStroke(i_2.d(context, 1), strokeColor)
    }
}
