package ui.theme.colors

import app.resources.ColorIds
import obnotix.style.ObnoTixStyle

/**
 * Supplies ButtonColors for a transparent background with outline icon and secondary text.
 */
class OutlinePalette :ObnoTixStyle.ButtonColors{
    override val backgroundColor = ColorIds.colorTransparent
    override val iconColor = ColorIds.uiColorOutline
    override val textColor = ColorIds.textColorSecondary
}
