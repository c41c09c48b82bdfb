package app.ui.util

import android.graphics.drawable.GradientDrawable
import android.view.View

/** The view's padding at the start and at the end of its text, keeping the others. */
var View.startPadding: Int
    get() = paddingStart
    set(value) = setPaddingRelative(value, paddingTop, paddingEnd, paddingBottom)

var View.endPadding: Int
    get() = paddingEnd
    set(value) = setPaddingRelative(paddingStart, paddingTop, value, paddingBottom)

/** A plain [color] background whose top corners round by [topCornerRadius] and the bottom ones by [cornerRadius]. */
fun newBackground(cornerRadius: Int, topCornerRadius: Int, color: Int) = GradientDrawable().apply {
    val top = topCornerRadius.toFloat()
    val bottom = cornerRadius.toFloat()
    cornerRadii = floatArrayOf(top, top, top, top, bottom, bottom, bottom, bottom)
    setColor(color)
}
