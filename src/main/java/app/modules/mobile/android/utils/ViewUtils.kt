package app.modules.mobile.android.utils

import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.TextView
import androidx.core.content.ContextCompat

fun getDrawableCompat(context: Context, id: Int): Drawable? = ContextCompat.getDrawable(context, id)

/** The drawable at the text's start. */
val TextView.leftDrawable: Drawable?
    get() = compoundDrawablesRelative[0]

/** Puts [drawable] at the text's start at its own size. */
fun TextView.setLeftDrawableIntrinsic(drawable: Drawable?) =
    setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null)
