package ui.common.drawable

import android.graphics.drawable.Drawable
import androidx.annotation.ColorInt
import viewutil.tint

/** A copy of the category icon tinted with [color]; the shared drawable keeps its colours. */
fun Drawable.tintIcon(@ColorInt color: Int): Drawable = constantState?.newDrawable()?.tint(color) ?: tint(color)

/** A copy of the info icon tinted with [color]. */
fun Drawable.tintInfoIcon(@ColorInt color: Int): Drawable = tintIcon(color)
