/*
 * Paints a GradientDrawable with one solid colour and touches neither corners nor stroke.
 */
package app.ui.drawable

import android.graphics.drawable.GradientDrawable


class SolidFill(
    private val fillColor: Int
) : (GradientDrawable) -> Unit {

    override fun invoke(shape: GradientDrawable) {
        shape.setColor(fillColor)
    }
}
