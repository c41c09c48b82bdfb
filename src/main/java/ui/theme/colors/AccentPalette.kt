package ui.theme.colors

import app.resources.ColorIds
import obnotix.style.ObnoTixStyle

/**
 * Supplies ButtonColors for an accent background with white icon and white text.
 */
class AccentPalette :ObnoTixStyle.ButtonColors{

    override val backgroundColor = ColorIds.backgroundColorAccent
    override val iconColor = ColorIds.uiColorWhite
    override val textColor = ColorIds.textColorWhite
}
