/*
 * Fills a GradientDrawable with fillColor, leaving its corners and stroke unchanged.
 */
package ui.drawable

import android.graphics.drawable.GradientDrawable

class TintAction(private val fillColor: Int) : (GradientDrawable) -> Unit {

    override fun invoke(drawable: GradientDrawable) {
        drawable.setColor(fillColor)
    }
}
