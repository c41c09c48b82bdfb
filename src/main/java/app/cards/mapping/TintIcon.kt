package app.cards.mapping

import android.graphics.drawable.Drawable
import androidx.annotation.ColorInt

/** Tints the icon, where there is one, with [color]. */
fun tintIcon(drawable: Drawable?, @ColorInt color: Int) {
    drawable?.setTint(color)
}
