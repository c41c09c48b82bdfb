package app.mobile.client.core.utils

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

/** The drawable [id] for [context], mutated so that tinting it changes no other user. */
fun mapContextDrawableFromAttr(context: Context, @DrawableRes id: Int): Drawable =
    ContextCompat.getDrawable(context, id)!!.mutate()

/** Tints the drawable with [color]. */
fun Drawable.coloredDrawable(@ColorInt color: Int) = setTint(color)
