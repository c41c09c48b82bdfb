package ui.drawable

import android.content.Context
import android.graphics.drawable.GradientDrawable
import org.jetbrains.anko.dip

/**
 * Sets a stroke of width context.dip(1) in strokeColor.
 */
internal class StrokeAction(private val context: Context, private val strokeColor: Int) :
        (GradientDrawable) -> Unit {

    override fun invoke(drawable: GradientDrawable) {
        drawable.setStroke(context.dip(1), strokeColor)
    }
}
