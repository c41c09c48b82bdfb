package app.ui.util.extensions

import android.content.Context
import android.view.View
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import viewutil.resolveColor

/** [value] density-independent pixels in pixels. */
fun Context.dp(value: Int): Int = dpFloat(value).toInt()

fun Context.dpFloat(value: Int): Float = value * resources.displayMetrics.density

/** The colour that the context's theme gives [attr]. */
@ColorInt
fun Context.themeColor(@AttrRes attr: Int): Int = resolveColor(attr)

/** The same padding on every side. */
fun View.applyPadding(padding: Int) = setPadding(padding, padding, padding, padding)
