/*
 * Supplies ColorStyle ids from private vals: Rbmk_Caption1 for caption and alias, Rbmk_Title5 for
 * the title, textColorSecondary for textColor and secondaryColor, and textColorPrimary for
 * primaryColor.
 */
package app.theme.text

import app.resources.ColorIds
import app.resources.StyleIds

class SecondaryTitle5TextStyles : ColorStyle {
    private val textColorId =
        ColorIds.textColorSecondary
    private val captionStyleId =
        StyleIds.Rbmk_Caption1
    private val primaryColorId =
        ColorIds.textColorPrimary
    private val titleStyleId =
        StyleIds.Rbmk_Title5
    /**
     * aliasStyleId copies captionStyleId, so aliasStyle and captionStyle stay equal when either is
     * changed at this source.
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
