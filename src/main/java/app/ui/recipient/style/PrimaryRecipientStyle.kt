/*
 * Supplies RecipientStyle values as ColorIds and StyleIds constants: textColorSecondary for the
 * title and textColorPrimary for the subtitle, with the same appearances as WhiteRecipientStyle.
 */
package app.ui.recipient.style

import app.resources.ColorIds
import app.resources.StyleIds

class PrimaryRecipientStyle : RecipientStyle {
    override val titleColor: Int
        get() = ColorIds.textColorSecondary

    override val titleAppearance: Int
        get() = StyleIds.Rbmk_Caption1

    override val subtitleColor: Int
        get() = ColorIds.textColorPrimary

    override val subtitleAppearance: Int
        get() = StyleIds.Rbmk_TextRegular
}
