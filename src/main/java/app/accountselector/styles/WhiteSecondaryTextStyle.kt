package app.accountselector.styles

import app.resources.ColorIds
import app.resources.StyleIds
import app.theme.text.ColorStyle

/**
 * Every color member uses the white secondary color, and every style member uses the same semibold
 * style.
 */
internal class WhiteSecondaryTextStyle : ColorStyle {
    override val colorAlias: Int = ColorIds.textColorWhiteSecondary

    override val styleAlias: Int = StyleIds.Rbmk_TextSemibold

    override val textColor: Int = ColorIds.textColorWhiteSecondary

    override val fontStyle: Int = StyleIds.Rbmk_TextSemibold

    override val secondaryStyle: Int = StyleIds.Rbmk_TextSemibold

    override val baseColorAlias: Int = ColorIds.textColorWhiteSecondary
}
