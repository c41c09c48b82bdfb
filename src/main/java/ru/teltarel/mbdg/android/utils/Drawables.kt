package ru.teltarel.mbdg.android.utils

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources

/** The drawable [id] in this context's theme; it must exist. */
fun Context.requireDrawable(@DrawableRes id: Int): Drawable = requireNotNull(AppCompatResources.getDrawable(this, id))

/** The drawable [id] in the theme of the view's context. */
fun View.getThemedDrawable(@DrawableRes id: Int): Drawable = context.requireDrawable(id)

/** A drawable of [view]'s theme, to be tinted on its own. */
fun iconResource(view: View, @DrawableRes id: Int): Drawable = view.context.requireDrawable(id).mutate()

fun iconDrawable(context: Context, @DrawableRes id: Int): Drawable = context.requireDrawable(id).mutate()

/** The drawable [id] in [context]'s theme; it must exist. */
fun getDrawable(context: Context, @DrawableRes id: Int): Drawable = context.requireDrawable(id)
