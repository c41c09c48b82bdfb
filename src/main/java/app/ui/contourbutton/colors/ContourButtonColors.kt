package app.ui.contourbutton.colors

import androidx.annotation.ColorRes
import androidx.annotation.StyleRes

/**
 * Every entry is a resource id: style expects a style resource and the rest expect colors.
 */
interface ContourButtonColors {

    @ColorRes
    val textColor: Int

    @ColorRes
    val accentColor: Int

    @ColorRes
    val outlineColor: Int

    @ColorRes
    val hintColor: Int

    @ColorRes
    val surfaceColor: Int

    @ColorRes
    val disabledColor: Int

    @StyleRes
    val style: Int
}
