package ui.kit.resources.util

import android.content.Context
import android.util.TypedValue
import androidx.annotation.AttrRes
import org.jetbrains.anko.dip

fun Context.dpToPx(value: Int): Int = dip(value)

/** The colour the theme gives the attribute [attr]. */
fun Context.resolveColorAttr(@AttrRes attr: Int): Int {
    val value = TypedValue()
    theme.resolveAttribute(attr, value, true)
    return value.data
}
