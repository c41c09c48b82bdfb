package ru.teltarel.mbdg.android.utils

import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import androidx.annotation.ColorInt

/** A [color] fill with top corners of [topRadius] and bottom corners of [bottomRadius] pixels. */
fun createMaskDrawable(topRadius: Int, bottomRadius: Int, @ColorInt color: Int): Drawable = GradientDrawable().apply {
    setColor(color)
    val top = topRadius.toFloat()
    val bottom = bottomRadius.toFloat()
    cornerRadii = floatArrayOf(top, top, top, top, bottom, bottom, bottom, bottom)
}
