package app.ui.drawable

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable

import app.ui.util.ViewUtils

import c.f.c.l.i_2

class FixedCornerShape(
    private val context: Context, private val cornerRadius: Int, private val strokeWidth: Int,
    private val strokeColor: Int
) : (GradientDrawable) -> Unit {

    /**
     * The fill is transparent, so only the dashed outline shows. Dash length and gap are both
     * i_2.d(context, 8), so they are always equal.
     */
    override fun invoke(shape: GradientDrawable) {
        ViewUtils.setFillColor(shape, Color.TRANSPARENT)
        shape.cornerRadius = cornerRadius.toFloat()
        shape.setStroke(
            strokeWidth, strokeColor, i_2.d(context, 8).toFloat(), i_2.d(context, 8).toFloat()
        )
    }
}
