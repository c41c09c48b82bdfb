/*
 * Implements ColorStyle with a single color and a single text style: its primary, text and
 * secondary colors are all textColorSecondary, and its title, caption and alias all use
 * Rbmk_TextSemibold.
 */
package app.accountselector.styles

import app.resources.ColorIds
import app.resources.StyleIds
import app.theme.text.ColorStyle

internal class SecondaryTextStyle : ColorStyle {
    override val primaryColor: Int = ColorIds.textColorSecondary

    override val titleStyle: Int = StyleIds.Rbmk_TextSemibold

    override val textColor: Int = ColorIds.textColorSecondary

    override val captionStyle: Int = StyleIds.Rbmk_TextSemibold

    override val aliasStyle: Int = StyleIds.Rbmk_TextSemibold

    override val secondaryColor: Int = ColorIds.textColorSecondary
}
