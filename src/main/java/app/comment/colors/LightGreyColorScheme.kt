/*
 * Fixed light grey comment colour scheme whose values are set once at construction. It defines
 * only two fields, main text and background.
 */
package app.comment.colors

import app.resources.ColorIds

internal class LightGreyColorScheme : ColorScheme {

    private val mainTextColor: Int = ColorIds.textColorPrimary

    private val backgroundColor: Int = ColorIds.backgroundColorВrightGrey

    override fun mainTextColor(): Int {
        return this.mainTextColor
    }

    override fun backgroundColor(): Int {
        return this.backgroundColor
    }

    /**
     * Returns the main text colour, so hints look the same as body text here.
     */
    override fun hintTextColor(): Int {
        return this.mainTextColor
    }
}
