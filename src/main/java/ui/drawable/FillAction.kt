package ui.drawable

import android.graphics.drawable.GradientDrawable

/**
 * Only passes fillColor to setColor; radius and stroke stay as they were.
 */
internal class FillAction(private val fillColor: Int) : (GradientDrawable) -> Unit {

    override fun invoke(drawable: GradientDrawable) {
        drawable.setColor(fillColor)
    }
}
