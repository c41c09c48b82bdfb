/*
 * Gives a TextStyle of textColorPrimary with Rbmk_Caption1; the DefaultTextPalette background is
 * created once per instance, while color and appearance are read from constants on each access.
 */
package app.ui.text.style

import app.melroto.textpalette.DefaultTextPalette
import app.melroto.textpalette.TextPalette
import app.resources.ColorIds
import app.resources.StyleIds

class PrimaryTextStyle : TextStyle {
    override val color: Int
        get() = ColorIds.textColorPrimary

    override val textAppearance: Int
        get() = StyleIds.Rbmk_Caption1

    override val background: TextPalette = DefaultTextPalette()
}
