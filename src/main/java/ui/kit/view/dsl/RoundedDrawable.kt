package ui.kit.view.dsl

import android.graphics.drawable.Drawable
import androidx.annotation.ColorInt
import viewutil.rectangle

/**
 * A shape filled with [color], its top corners rounded by [topLeft] and [topRight] px and its
 * bottom ones by [bottomRight] and [bottomLeft], outlined when a stroke is given.
 */
fun roundedDrawable(
    topLeft: Int,
    topRight: Int,
    bottomRight: Float = 0f,
    bottomLeft: Float = 0f,
    @ColorInt color: Int,
    @ColorInt strokeColor: Int? = null,
    strokeWidth: Int? = null
): Drawable = rectangle(topLeft.toFloat(), topRight.toFloat(), bottomRight, bottomLeft, color, strokeColor, strokeWidth)
