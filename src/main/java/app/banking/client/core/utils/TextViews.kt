package app.banking.client.core.utils

import android.graphics.drawable.Drawable
import android.widget.TextView

/** Puts [drawable] at the start of the text, keeping the other sides' drawables. */
fun TextView.setDrawableLeft(drawable: Drawable?) {
    val drawables = compoundDrawablesRelative
    setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, drawables[1], drawables[2], drawables[3])
}
