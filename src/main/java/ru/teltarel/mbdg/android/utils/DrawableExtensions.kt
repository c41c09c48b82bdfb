package ru.teltarel.mbdg.android.utils

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.View
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.core.graphics.drawable.DrawableCompat

/** Tints this drawable with [color]. */
fun Drawable.applyTint(@ColorInt color: Int) = DrawableCompat.setTint(this, color)

/** A rectangle of [color] with corners of [radius] pixels. */
fun createRoundedDrawable(@ColorInt color: Int, radius: Int): Drawable =
    GradientDrawable().apply {
        setColor(color)
        cornerRadius = radius.toFloat()
    }

fun View.getDrawableById(@DrawableRes id: Int): Drawable = context.requireDrawable(id)

fun Context.getDrawableCompat(@DrawableRes id: Int): Drawable = requireDrawable(id)

/** The drawable [id], to be tinted apart from its other uses. */
fun Context.getColoredDrawable(@DrawableRes id: Int): Drawable = requireDrawable(id).mutate()

/** The drawable [id] in this view's theme, to be tinted from the primary colour to the background's. */
fun View.getPrimaryToBackgroundDrawable(@DrawableRes id: Int): Drawable = context.getColoredDrawable(id)

fun Drawable.setTintColor(@ColorInt color: Int) = applyTint(color)
