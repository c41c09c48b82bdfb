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

/** The drawable [id] in [context]'s theme; it must exist. */
fun getDrawable(context: Context, @DrawableRes id: Int): Drawable = context.requireDrawable(id)
