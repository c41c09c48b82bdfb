/*
 * Maps the ColorStyle getters to fixed ids: Rbmk_Caption1 for caption and alias, Rbmk_Title3 for
 * the title, textColorWhite for textColor, textColorHint for primaryColor and
 * textColorWhiteSecondary for secondaryColor, each read from a private val.
 */
package app.theme.text

import app.resources.ColorIds
import app.resources.StyleIds

class HintWhiteTextStyles : ColorStyle {
    private val textColorId = ColorIds.textColorWhite
    private val captionStyleId =
        StyleIds.Rbmk_Caption1
    private val primaryColorId = ColorIds.textColorHint
    private val titleStyleId =
        StyleIds.Rbmk_Title3
    /**
     * aliasStyle takes captionStyleId, so editing the caption id changes both getters.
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
