package app.core.mobile.android.graphics

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.core.graphics.drawable.DrawableCompat
import ru.teltarel.mbdg.android.utils.requireDrawable

/** The drawable [id] in the theme of the view's context. */
fun View.getDrawable(@DrawableRes id: Int): Drawable = context.requireDrawable(id)

/** A copy of the drawable [id] of its own, to be tinted without touching the others. */
fun Context.iconResource(@DrawableRes id: Int): Drawable = requireDrawable(id).mutate()

/** Paints the drawable in [color]. */
fun Drawable.tint(@ColorInt color: Int) = DrawableCompat.setTint(this, color)
