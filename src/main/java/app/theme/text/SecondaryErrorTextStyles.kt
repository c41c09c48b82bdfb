/*
 * Maps the ColorStyle getters to fixed ids: Rbmk_Caption1 for caption and alias, Rbmk_Title3 for
 * the title, textColorError for textColor and primaryColor, and textColorSecondary for
 * secondaryColor, each held in a private val.
 */
package app.theme.text

import app.resources.ColorIds
import app.resources.StyleIds

class SecondaryErrorTextStyles : ColorStyle {
    private val textColorId =
        ColorIds.textColorError
    private val captionStyleId =
        StyleIds.Rbmk_Caption1
    private val primaryColorId =
        ColorIds.textColorError
    private val titleStyleId =
        StyleIds.Rbmk_Title3
    /**
     * aliasStyle mirrors captionStyleId, so a different caption style would also change
     * aliasStyle.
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
