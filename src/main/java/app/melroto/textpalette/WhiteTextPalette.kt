/*
 * Fixed TextPalette sharing DefaultTextPalette's styles but using textColorWhite and
 * textColorWhiteSecondary colors.
 */
package app.melroto.textpalette

import app.resources.ColorIds
import app.resources.StyleIds

class WhiteTextPalette : TextPalette {

    override val captionStyle = StyleIds.Rbmk_Caption1

    override val bodyStyle = StyleIds.Rbmk_TextRegular

    override val secondaryColor = ColorIds.textColorWhiteSecondary

    override val primaryColor = ColorIds.textColorWhite
}
