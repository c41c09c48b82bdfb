/*
 * Adds a stroke one density-independent pixel wide, converted to pixels through the context, in
 * the given colour to a GradientDrawable.
 */
package app.ui.drawable

import android.content.Context
import android.graphics.drawable.GradientDrawable

import org.jetbrains.anko.dip

class StrokeBackground(private val context: Context, private val strokeColor: Int) :
    (GradientDrawable) -> Unit {
    override fun invoke(shape: GradientDrawable) {
        shape.setStroke(context.dip(1), strokeColor)
    }
}
