/*
 * Declares the six color resource ids and the one text style resource id that theme a contour
 * button; DarkContourButtonColors and LightContourButtonColors implement it.
 */
package app.ui.contourbutton.colors

import androidx.annotation.ColorRes
import androidx.annotation.StyleRes

interface ContourButtonColors {

    @get:ColorRes
    val textColor: Int

    @get:ColorRes
    val accentColor: Int

    @get:ColorRes
    val outlineColor: Int

    @get:ColorRes
    val hintColor: Int

    @get:ColorRes
    val surfaceColor: Int

    @get:ColorRes
    val disabledColor: Int

    @get:StyleRes
    val style: Int
}
