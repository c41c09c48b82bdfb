/*
 * Sets only the fill colour of a GradientDrawable when invoked.
 */
package app.ui.drawable

import android.graphics.drawable.GradientDrawable


class FillOnly(
    private val fillColor: Int
) : (GradientDrawable) -> Unit {

    override fun invoke(shape: GradientDrawable) {
        shape.setColor(fillColor)
    }
}
