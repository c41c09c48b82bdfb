/*
 * Fixed TextPalette using Caption1 and TextRegular styles with textColorPrimary and
 * textColorSecondary; WhiteTextPalette keeps these styles and swaps colors.
 */
package app.melroto.textpalette

import app.resources.ColorIds
import app.resources.StyleIds

class DefaultTextPalette : TextPalette {

    override val captionStyle = StyleIds.Rbmk_Caption1

    override val bodyStyle = StyleIds.Rbmk_TextRegular

    override val secondaryColor = ColorIds.textColorSecondary

    override val primaryColor = ColorIds.textColorPrimary
}
