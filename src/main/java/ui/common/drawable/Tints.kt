package ui.common.drawable

import android.graphics.drawable.Drawable
import androidx.annotation.ColorInt
import androidx.core.graphics.drawable.DrawableCompat

/** A copy of this icon tinted with [color], the original left as it is. */
fun Drawable.tintIcon(@ColorInt color: Int): Drawable =
    DrawableCompat.wrap(mutate()).also { DrawableCompat.setTint(it, color) }

/** A copy of this info icon tinted with [color]. */
fun Drawable.tintInfoIcon(@ColorInt color: Int): Drawable = tintIcon(color)
