// Stand-in for Anko (org.jetbrains.anko), which no registry serves: sizes (dip, sp from the display's density),
// the layout size constants matchParent and wrapContent, and theme attribute look-ups (attr, colorAttr).
package org.jetbrains.anko

import android.content.Context
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup

const val matchParent: Int = ViewGroup.LayoutParams.MATCH_PARENT
const val wrapContent: Int = ViewGroup.LayoutParams.WRAP_CONTENT

/** Density-independent pixels to pixels. */
fun Context.dip(value: Int): Int = (value * resources.displayMetrics.density).toInt()
fun Context.dip(value: Float): Int = (value * resources.displayMetrics.density).toInt()

/** Scale-independent pixels (text sizes) to pixels. */
fun Context.sp(value: Int): Int = (value * resources.displayMetrics.scaledDensity).toInt()

fun View.dip(value: Int): Int = context.dip(value)
fun View.dip(value: Float): Int = context.dip(value)
fun View.sp(value: Int): Int = context.sp(value)

/** Resolves a theme attribute; fails if the theme does not define it. */
fun Context.attr(value: Int): TypedValue {
    val result = TypedValue()
    if (!theme.resolveAttribute(value, result, true)) {
        throw IllegalArgumentException("Failed to resolve attribute: $value")
    }
    return result
}

/** The colour a theme attribute names. */
fun Context.colorAttr(attribute: Int): Int {
    val value = attr(attribute)
    if (value.type < TypedValue.TYPE_FIRST_COLOR_INT || value.type > TypedValue.TYPE_LAST_COLOR_INT) {
        throw IllegalArgumentException("Attribute value type is not a colour: $attribute")
    }
    return value.data
}

fun View.colorAttr(attribute: Int): Int = context.colorAttr(attribute)
