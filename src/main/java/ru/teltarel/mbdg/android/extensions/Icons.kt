package ru.teltarel.mbdg.android.extensions

import android.graphics.drawable.Drawable
import android.view.View
import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources

/** The icon [id] in the view's theme, or null when it can't be read. */
fun View.iconOf(@DrawableRes id: Int): Drawable? = AppCompatResources.getDrawable(context, id)
