package app.accountselector.styles

import app.resources.ColorIds
import app.resources.StyleIds
import app.theme.text.ColorStyle

/**
 * Same shape as WhiteSecondaryTextStyle, but every color member uses the plain secondary text
 * color.
 */
internal class SecondaryTextStyle : ColorStyle {
    override val colorAlias: Int = ColorIds.textColorSecondary

    override val styleAlias: Int = StyleIds.Rbmk_TextSemibold

    override val textColor: Int = ColorIds.textColorSecondary

    override val fontStyle: Int = StyleIds.Rbmk_TextSemibold

    override val secondaryStyle: Int = StyleIds.Rbmk_TextSemibold

    override val baseColorAlias: Int = ColorIds.textColorSecondary
}
