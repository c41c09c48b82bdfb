package app.mobile.client.main.utils

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import app.cards.mapping.DrawableUtils
import app.cards.mapping.SystemBarStyles
import androidx.core.graphics.drawable.DrawableCompat

/** A dialog over the cashback screen: light bars. */
fun applySystemBarStyle(dialog: Dialog) = SystemBarStyles.applyLightBars(dialog)

/** The drawable [id], a copy of its own that may be tinted. */
fun Context.getVectorDrawable(id: Int): Drawable = DrawableUtils.getVectorDrawable(this, id).mutate()

fun View.drawable(id: Int): Drawable = context.getVectorDrawable(id)

fun Drawable.tint(color: Int) = DrawableCompat.setTint(this, color)
