package ru.teltarel.mbdg.android.userstories.common.ui.view.drawable

import android.graphics.drawable.GradientDrawable
import androidx.annotation.ColorInt

/** A transparent rectangle with corners of [radius] and a [width] stroke of [color]. */
fun createStrokeDrawable(radius: Int, width: Int, @ColorInt color: Int) = GradientDrawable().apply {
    cornerRadius = radius.toFloat()
    setStroke(width, color)
}
