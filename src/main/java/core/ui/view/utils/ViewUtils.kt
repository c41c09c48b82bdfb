package core.ui.view.utils

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.View

fun Context.dp(value: Int): Int = (value * resources.displayMetrics.density).toInt()

/** The colour that the theme attribute [attr] holds. */
fun Context.attrColor(attr: Int): Int = TypedValue().also { theme.resolveAttribute(attr, it, true) }.data

/** A 1dp outline of [strokeColor] with its own radius at each corner (top-left, top-right, bottom-right, bottom-left). */
fun roundedCornerDrawable(topLeft: Int, topRight: Int, bottomRight: Int, bottomLeft: Int, strokeColor: Int): Drawable =
    GradientDrawable().apply {
        cornerRadii = intArrayOf(topLeft, topLeft, topRight, topRight, bottomRight, bottomRight, bottomLeft, bottomLeft)
            .map { it.toFloat() }.toFloatArray()
        setStroke(2, strokeColor)
    }

/** A filled rectangle of [color] with rounded corners. */
fun solidRoundedDrawable(radius: Int, color: Int): Drawable = GradientDrawable().apply {
    cornerRadius = radius.toFloat()
    setColor(color)
}

/** The colour of the theme's [attr]. */
fun colorFromAttr(context: Context, attr: Int): Int = context.attrColor(attr)

fun dpToPx(context: Context, value: Int): Int = context.dp(value)

fun setHorizontalPadding(view: View, padding: Int) = view.setPadding(padding, view.paddingTop, padding, view.paddingBottom)
