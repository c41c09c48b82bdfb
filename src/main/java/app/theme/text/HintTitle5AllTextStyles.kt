/*
 * Gives every ColorStyle color getter the same textColorHint id, with Rbmk_Caption1 for caption
 * and alias style and Rbmk_Title5 for the title. All values come from private vals set at
 * construction.
 */
package app.theme.text

import app.resources.ColorIds
import app.resources.StyleIds

class HintTitle5AllTextStyles : ColorStyle {
    private val textColorId = ColorIds.textColorHint
    private val captionStyleId =
        StyleIds.Rbmk_Caption1
    private val primaryColorId = ColorIds.textColorHint
    private val titleStyleId =
        StyleIds.Rbmk_Title5
    /**
     * aliasStyleId copies captionStyleId, so a new caption style also becomes the alias style.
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
