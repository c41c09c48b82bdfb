/*
 * Gives all three ColorStyle color getters textColorSecondary, with Rbmk_Caption1 for caption and
 * alias style and Rbmk_Title3 for the title. Each value is returned from a private val fixed at
 * construction.
 */
package app.theme.text

import app.resources.ColorIds
import app.resources.StyleIds

class SecondaryAllTextStyles : ColorStyle {
    private val textColorId = ColorIds.textColorSecondary
    private val captionStyleId =
        StyleIds.Rbmk_Caption1
    private val primaryColorId = ColorIds.textColorSecondary
    private val titleStyleId =
        StyleIds.Rbmk_Title3
    /**
     * aliasStyleId reuses captionStyleId, so both style getters change together if the caption id
     * is edited.
     */
    private val aliasStyleId = captionStyleId
    private val secondaryColorId =
        ColorIds.textColorSecondary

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
