/*
 * Returns constant ids through ColorStyle: Rbmk_Caption1 for caption and alias, Rbmk_Title3 for
 * the title, textColorError for textColor, textColorPrimary for primaryColor and
 * textColorSecondary for secondaryColor, all from private vals.
 */
package app.theme.text

import app.resources.ColorIds
import app.resources.StyleIds

class SecondaryPrimaryTextStyles : ColorStyle {
    private val textColorId =
        ColorIds.textColorError
    private val captionStyleId =
        StyleIds.Rbmk_Caption1
    private val primaryColorId =
        ColorIds.textColorPrimary
    private val titleStyleId =
        StyleIds.Rbmk_Title3
    /**
     * aliasStyleId is taken from captionStyleId, so the two style getters always agree.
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
