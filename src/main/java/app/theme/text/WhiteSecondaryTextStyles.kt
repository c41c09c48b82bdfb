/*
 * Returns fixed ids through ColorStyle: Rbmk_Caption1 for caption and alias, Rbmk_Title3 for the
 * title, textColorWhiteSecondary for textColor and secondaryColor, and textColorWhite for
 * primaryColor, all from private vals.
 */
package app.theme.text

import app.resources.ColorIds
import app.resources.StyleIds

class WhiteSecondaryTextStyles : ColorStyle {

    private val textColorId = ColorIds.textColorWhiteSecondary

    private val captionStyleId =
        StyleIds.Rbmk_Caption1

    private val primaryColorId = ColorIds.textColorWhite

    private val titleStyleId =
        StyleIds.Rbmk_Title3

    /**
     * Bound to captionStyleId, so aliasStyle always returns the caption style id.
     */
    private val aliasStyleId = captionStyleId

    private val secondaryColorId =
        ColorIds.textColorWhiteSecondary

    override val captionStyle: Int
        get() = captionStyleId
    override val secondaryColor: Int
        get() = secondaryColorId
    override val titleStyle: Int
        get() = titleStyleId
    override val textColor: Int
        get() = textColorId
    override val aliasStyle: Int
        get() = aliasStyleId
    override val primaryColor: Int
        get() = primaryColorId
}
