package ui.drawable

import android.content.Context
import android.graphics.drawable.GradientDrawable
import org.jetbrains.anko.dip

/**
 * One radius for all four corners, then the stroke, then setColor with fillColor.
 */
internal class CornerStrokeFillAction(private val context: Context, private val cornerRadius: Int,
                                      private val strokeColor: Int, private val fillColor: Int) :
        (GradientDrawable) -> Unit {

    override fun invoke(drawable: GradientDrawable) {
        // The Int radius means fractional radii cannot be expressed here.
        drawable.cornerRadius = cornerRadius.toFloat()
        drawable.setStroke(context.dip(1), strokeColor)
        drawable.setColor(fillColor)
    }
}
