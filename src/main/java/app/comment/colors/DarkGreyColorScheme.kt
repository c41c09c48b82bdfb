/*
 * Fixed dark grey comment colour scheme that answers each getter from a field set once at
 * construction. Main text is the white text colour and hints use the hint colour. Instances hold
 * no other state, so one can be shared freely.
 */
package app.comment.colors

import app.resources.ColorIds

internal class DarkGreyColorScheme : ColorScheme {

    private val hintTextColor: Int = ColorIds.textColorHint

    private val mainTextColor: Int = ColorIds.textColorWhite

    private val backgroundColor: Int = ColorIds.backgroundColorDarkGrey

    override fun mainTextColor(): Int {
        return this.mainTextColor
    }

    override fun backgroundColor(): Int {
        return this.backgroundColor
    }

    override fun hintTextColor(): Int {
        return this.hintTextColor
    }
}
