/*
 * Palette for light screens, with a white background, the outline UI color, primary text and
 * DarkTextColors for buttons.
 */
package app.ui.palette

import app.R
import app.ui.textcolors.DarkTextColors
import app.ui.textcolors.TextColors

class LightPalette : Palette {
    override val backgroundColor = R.color.backgroundColorWhite
    override val uiColor = R.color.uiColorOutline
    override val textColor = R.color.textColorPrimary
    override val disabledColor = R.color.uiColorStrokeGrey

    override val buttonColors: TextColors = DarkTextColors()
}
