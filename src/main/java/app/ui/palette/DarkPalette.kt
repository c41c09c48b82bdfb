/*
 * Palette for dark screens, with a dark grey background, the on-dark UI color, white text and
 * WhiteTextColors for buttons.
 */
package app.ui.palette

import app.R
import app.ui.textcolors.TextColors
import app.ui.textcolors.WhiteTextColors

class DarkPalette : Palette {
    override val backgroundColor = R.color.backgroundColorDarkGrey
    override val uiColor = R.color.uiColorOnDark
    override val textColor = R.color.textColorWhite
    override val disabledColor = R.color.backgroundColorDisabled

    override val buttonColors: TextColors = WhiteTextColors()
}
