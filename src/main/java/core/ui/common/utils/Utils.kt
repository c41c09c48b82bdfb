package core.ui.common.utils

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.annotation.ColorInt
import app.cards.mapping.DrawableUtils
import core.ui.view.utils.dp as dpOf

/** [value] dp in pixels. */
fun dp(context: Context, value: Int): Int = context.dpOf(value)

/** A shape filled with [color], its corners rounded by [radius] pixels. */
fun roundedDrawable(@ColorInt color: Int, radius: Int): Drawable = DrawableUtils.roundedDrawable(radius, color)
