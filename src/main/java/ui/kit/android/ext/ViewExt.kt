package ui.kit.android.ext

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.View
import viewutil.roundedRect

fun Context.dpToPx(dp: Int): Int = viewutil.dpToPx(this, dp)

/** The colour that the theme attribute [attr] holds. */
fun Context.getAttr(attr: Int): Int = TypedValue().also { theme.resolveAttribute(attr, it, true) }.data

/** A plain rectangle of [color] with this corner radius (px). */
fun Int.argbMod(color: Int): Drawable = roundedRect(this, color)

fun View.setBackgroundOfPlainColor(drawable: Drawable) {
    background = drawable
}
