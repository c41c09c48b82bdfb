/*
 * Supplies ColorStyle ids from private vals set at construction: Rbmk_Caption1 for caption and
 * alias style, Rbmk_Title3 for the title, textColorPrimary for textColor and primaryColor, and
 * textColorSecondary for secondaryColor.
 */
package app.theme.text

import app.resources.ColorIds
import app.resources.StyleIds

class PrimaryTextStyles : ColorStyle {
    private val textColorId = ColorIds.textColorPrimary

    private val captionStyleId =
        StyleIds.Rbmk_Caption1

    private val primaryColorId = ColorIds.textColorPrimary

    private val titleStyleId =
        StyleIds.Rbmk_Title3

    /**
     * aliasStyleId names Rbmk_Caption1 directly instead of copying captionStyleId, so changing the
     * caption style here leaves aliasStyle as it is.
     */
    private val aliasStyleId =
        StyleIds.Rbmk_Caption1

    private val secondaryColorId = ColorIds.textColorSecondary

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
