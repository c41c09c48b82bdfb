package app.client.mobile.android.utils

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

/** The drawable [id] in the view's theme. */
fun compatDrawable(view: View, @DrawableRes id: Int): Drawable = ContextCompat.getDrawable(view.context, id)!!.mutate()

/** Puts [drawable] before the text, keeping the other compound drawables. */
fun setStartDrawable(textView: TextView, drawable: Drawable?) {
    val drawables = textView.compoundDrawablesRelative
    textView.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, drawables[1], drawables[2], drawables[3])
}

/** A 20-digit account number in the bank's groups (40817 810 0 0000 0000001); any other text stays as it is. */
fun formatAccountNumber(number: String): String =
    if (number.length == 20 && number.all { it.isDigit() }) {
        listOf(0..4, 5..7, 8..8, 9..12, 13..19).joinToString(" ") { number.substring(it) }
    } else number
