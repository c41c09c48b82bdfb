/*
 * Primary text colour over the background id that LightObnoTixStyle also uses.
 */
package palette

import app.resources.ColorIds

class LightPalette : Palette {
    override val textColor: Int = ColorIds.textColorPrimary
    override val backgroundColor: Int = ColorIds.backgroundColorВrightGrey
}
