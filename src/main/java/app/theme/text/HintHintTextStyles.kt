/*
 * Exposes constant ids through ColorStyle from private vals: Rbmk_Caption1 for caption and alias
 * style, Rbmk_Title3 for the title, textColorWhite for primaryColor, and textColorHint for both
 * textColor and secondaryColor.
 */
package app.theme.text

import app.resources.ColorIds
import app.resources.StyleIds

class HintHintTextStyles : ColorStyle {
    private val textColorId = ColorIds.textColorHint
    private val captionStyleId =
        StyleIds.Rbmk_Caption1
    private val primaryColorId = ColorIds.textColorWhite
    private val titleStyleId =
        StyleIds.Rbmk_Title3
    /**
     * The value comes from captionStyleId, so aliasStyle always matches captionStyle here.
     */
    private val aliasStyleId = captionStyleId
    private val secondaryColorId =
        ColorIds.textColorHint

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
