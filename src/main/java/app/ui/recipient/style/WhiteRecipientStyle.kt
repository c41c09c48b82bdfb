/*
 * Supplies RecipientStyle values as ColorIds and StyleIds constants: textColorWhite for the title
 * and textColorWhiteSecondary for the subtitle, with the same appearances as
 * PrimaryRecipientStyle.
 */
package app.ui.recipient.style

import app.resources.ColorIds
import app.resources.StyleIds

class WhiteRecipientStyle : RecipientStyle {
    override val titleColor: Int
        get() = ColorIds.textColorWhite

    override val titleAppearance: Int
        get() = StyleIds.Rbmk_Caption1

    override val subtitleColor: Int
        get() = ColorIds.textColorWhiteSecondary

    override val subtitleAppearance: Int
        get() = StyleIds.Rbmk_TextRegular
}
