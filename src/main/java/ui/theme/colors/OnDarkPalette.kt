package ui.theme.colors

import app.resources.ColorIds
import obnotix.style.ObnoTixStyle

/**
 * Supplies ButtonColors for a transparent background with on-dark icon and secondary white text.
 */
class OnDarkPalette :ObnoTixStyle.ButtonColors{
    override val backgroundColor = ColorIds.colorTransparent
    override val iconColor = ColorIds.uiColorOnDark
    override val textColor = ColorIds.textColorWhiteSecondary
}
