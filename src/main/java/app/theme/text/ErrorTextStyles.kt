/*
 * Maps the ColorStyle getters to fixed ids: Rbmk_Caption1 for caption and alias style, Rbmk_Title3
 * for the title, textColorError for both textColor and primaryColor, and textColorWhiteSecondary
 * for secondaryColor. Each getter returns a private val that is set once.
 */
package app.theme.text

import app.resources.ColorIds
import app.resources.StyleIds

class ErrorTextStyles : ColorStyle {
    private val textColorId =
        ColorIds.textColorError
    private val captionStyleId =
        StyleIds.Rbmk_Caption1
    private val primaryColorId =
        ColorIds.textColorError
    private val titleStyleId =
        StyleIds.Rbmk_Title3
    /**
     * aliasStyleId copies captionStyleId, so changing the caption style changes aliasStyle too.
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
