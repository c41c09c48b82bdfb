/*
 * Implements a ColorStyle shaped like SecondaryTextStyle but using textColorWhiteSecondary for its
 * primary, text and secondary colors, while title, caption and alias all use Rbmk_TextSemibold.
 */
package app.accountselector.styles

import app.resources.ColorIds
import app.resources.StyleIds
import app.theme.text.ColorStyle

internal class WhiteSecondaryTextStyle : ColorStyle {
    override val primaryColor: Int = ColorIds.textColorWhiteSecondary

    override val titleStyle: Int = StyleIds.Rbmk_TextSemibold

    override val textColor: Int = ColorIds.textColorWhiteSecondary

    override val captionStyle: Int = StyleIds.Rbmk_TextSemibold

    override val aliasStyle: Int = StyleIds.Rbmk_TextSemibold

    override val secondaryColor: Int = ColorIds.textColorWhiteSecondary
}
