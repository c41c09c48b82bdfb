/*
 * Supplies ColorStyle ids from private vals: Rbmk_Caption1 for caption and alias, Rbmk_Title5 for
 * the title, textColorWhite for primaryColor, and textColorHint for both textColor and
 * secondaryColor.
 */
package app.theme.text

import app.resources.ColorIds
import app.resources.StyleIds

class HintTitle5TextStyles : ColorStyle {
    private val textColorId = ColorIds.textColorHint
    private val captionStyleId =
        StyleIds.Rbmk_Caption1
    private val primaryColorId = ColorIds.textColorWhite
    private val titleStyleId =
        StyleIds.Rbmk_Title5
    /**
     * Bound to captionStyleId, so aliasStyle and captionStyle always return the same id.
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
