package app.mobile.bank.client.utils

import android.graphics.drawable.Drawable
import androidx.annotation.ColorInt
import ui.common.drawable.tintIcon as tinted

/** Tints [drawable] with [color]. */
fun tintIcon(drawable: Drawable, @ColorInt color: Int) {
    drawable.tinted(color)
}
