package core.ui.utils.ext

import android.app.Activity
import android.content.Context
import android.text.SpannableStringBuilder
import android.util.TypedValue

/** Separates the next part of a text from what is already there: a new line. */
fun SpannableStringBuilder.appendSeparator(): SpannableStringBuilder = append('\n')

fun Activity.dpToPx(dp: Int): Int =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), resources.displayMetrics).toInt()

/** The colour the theme gives the attribute [attr]. */
fun getThemeColor(context: Context, attr: Int): Int {
    val value = TypedValue()
    context.theme.resolveAttribute(attr, value, true)
    return if (value.resourceId != 0) context.getColor(value.resourceId) else value.data
}
