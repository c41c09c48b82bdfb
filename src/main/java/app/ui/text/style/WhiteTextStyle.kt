/*
 * Gives a TextStyle of textColorWhite with Rbmk_Caption1; the WhiteTextPalette background is
 * created once per instance, while color and appearance are read from constants on each access.
 */
package app.ui.text.style

import app.melroto.textpalette.TextPalette
import app.melroto.textpalette.WhiteTextPalette
import app.resources.ColorIds
import app.resources.StyleIds

class WhiteTextStyle : TextStyle {
    override val color: Int
        get() = ColorIds.textColorWhite

    override val textAppearance: Int
        get() = StyleIds.Rbmk_Caption1

    override val background: TextPalette = WhiteTextPalette()
}
