/*
 * Sets a fill colour and a solid stroke of the given width and colour on a GradientDrawable.
 */
package app.ui.drawable

import android.graphics.drawable.GradientDrawable


class StrokeShape(
    private val fillColor: Int, private val strokeWidth: Int, private val strokeColor: Int
) : (GradientDrawable) -> Unit {

    override fun invoke(shape: GradientDrawable) {
        shape.setColor(fillColor)
        shape.setStroke(strokeWidth, strokeColor)
    }
}
