package app.components.design.infobox.style

import app.resources.ColorIds
import palette.Palette

/** An infobox that warns: error-coloured text on the light grey box. */
class ErrorInfoboxDesign : Palette {
    override val textColor: Int = ColorIds.textColorError
    override val backgroundColor: Int = ColorIds.backgroundColorВrightGrey
}
