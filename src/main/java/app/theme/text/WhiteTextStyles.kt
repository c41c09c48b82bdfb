/*
 * Returns fixed ids through ColorStyle: Rbmk_Caption1 for caption and alias style, Rbmk_Title3 for
 * the title, textColorWhite for textColor and primaryColor, and textColorWhiteSecondary for
 * secondaryColor.
 */
package app.theme.text

import app.resources.ColorIds
import app.resources.StyleIds

class WhiteTextStyles : ColorStyle {
    private val textWhite = ColorIds.textColorWhite
    private val title3Style = StyleIds.Rbmk_Title3

    private val textWhiteSecondary =
        ColorIds.textColorWhiteSecondary
    private val caption1Style =
        StyleIds.Rbmk_Caption1
    /**
     * textWhiteAlias and caption1AliasStyle copy textWhite and caption1Style, so textColor tracks
     * primaryColor and aliasStyle tracks captionStyle.
     */
    private val textWhiteAlias = textWhite
    private val caption1AliasStyle = caption1Style

    override val captionStyle: Int
        get() = caption1Style
    override val secondaryColor: Int
        get() = textWhiteSecondary
    override val titleStyle: Int
        get() = title3Style
    override val textColor: Int
        get() = textWhiteAlias
    override val aliasStyle: Int
        get() = caption1AliasStyle
    override val primaryColor: Int
        get() = textWhite
}
