/*
 * Returns fixed style and color ids through ColorStyle: Rbmk_Caption1 for caption and alias,
 * Rbmk_Title3 for the title, textColorWhiteSecondary for textColor, textColorHint for primaryColor
 * and textColorError for secondaryColor, each read from a private val.
 */
package app.theme.text

import app.resources.ColorIds
import app.resources.StyleIds

class HintErrorTextStyles : ColorStyle {
    private val textColorId =
        ColorIds.textColorWhiteSecondary
    private val captionStyleId =
        StyleIds.Rbmk_Caption1
    private val primaryColorId = ColorIds.textColorHint
    private val titleStyleId =
        StyleIds.Rbmk_Title3
    /**
     * aliasStyle shares captionStyleId, so the two styles can differ only if this assignment
     * changes.
     */
    private val aliasStyleId = captionStyleId
    private val secondaryColorId =
        ColorIds.textColorError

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
