package ui.kit.dsl.views

import android.graphics.drawable.GradientDrawable
import android.view.View
import androidx.annotation.ColorInt

var View.leftPadding: Int
    get() = paddingLeft
    set(value) = setPadding(value, paddingTop, paddingRight, paddingBottom)

var View.rightPadding: Int
    get() = paddingRight
    set(value) = setPadding(paddingLeft, paddingTop, value, paddingBottom)

/** A fill of [color] whose top corners are rounded by [top] and bottom corners by [bottom] pixels. */
fun roundedBackground(top: Int, bottom: Int, @ColorInt color: Int) = GradientDrawable().apply {
    val t = top.toFloat()
    val b = bottom.toFloat()
    cornerRadii = floatArrayOf(t, t, t, t, b, b, b, b)
    setColor(color)
}
