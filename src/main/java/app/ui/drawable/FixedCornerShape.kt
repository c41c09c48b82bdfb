package app.ui.drawable

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable


import org.jetbrains.anko.dip

class FixedCornerShape(
    private val context: Context, private val cornerRadius: Int, private val strokeWidth: Int,
    private val strokeColor: Int
) : (GradientDrawable) -> Unit {

    /**
     * The fill is transparent, so only the dashed outline shows. Dash length and gap are both
     * context.dip(8), so they are always equal.
     */
    override fun invoke(shape: GradientDrawable) {
        shape.setColor(Color.TRANSPARENT)
        shape.cornerRadius = cornerRadius.toFloat()
        shape.setStroke(
            strokeWidth, strokeColor, context.dip(8).toFloat(), context.dip(8).toFloat()
        )
    }
}
