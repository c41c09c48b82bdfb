package app.ui.drawable

import android.content.Context
import android.graphics.drawable.GradientDrawable


import org.jetbrains.anko.dip

class CornerStrokeBackground(
    private val context: Context,
    private val cornerRadius: Int, private val strokeColor: Int, private val fillColor: Int
) : (GradientDrawable) -> Unit {

    /**
     * The stroke width comes from context.dip(1). The fill colour and radius are passed in by
     * the caller.
     */
    override fun invoke(shape: GradientDrawable) {
        shape.cornerRadius = cornerRadius.toFloat()
        shape.setStroke(context.dip(1), strokeColor)
        shape.setColor(fillColor)
    }
}
