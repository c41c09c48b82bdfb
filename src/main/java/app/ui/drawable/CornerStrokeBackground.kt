package app.ui.drawable

import android.content.Context
import android.graphics.drawable.GradientDrawable

import app.ui.util.ViewUtils

import c.f.c.l.i_2

class CornerStrokeBackground(
    private val context: Context,
    private val cornerRadius: Int, private val strokeColor: Int, private val fillColor: Int
) : (GradientDrawable) -> Unit {

    /**
     * The stroke width comes from i_2.d(context, 1). The fill colour and radius are passed in by
     * the caller.
     */
    override fun invoke(shape: GradientDrawable) {
        shape.cornerRadius = cornerRadius.toFloat()
        shape.setStroke(i_2.d(context, 1), strokeColor)
        ViewUtils.setFillColor(shape, fillColor)
    }
}
