package palette

import app.resources.ColorIds

/**
 * The background matches DarkObnoTixStyle's backgroundColor, so the two stay consistent.
 */
class DarkPalette : Palette {
    override val textColor: Int = ColorIds.textColorWhiteSecondary
    override val backgroundColor: Int = ColorIds.backgroundColorDarkGrey
}
