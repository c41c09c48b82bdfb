package ui.theme.text

import app.resources.ColorIds
import obnotix.style.ObnoTixStyle

/**
 * Counter text style based on the primary text colour.
 */
class PrimaryTextColors :ObnoTixStyle.CounterTextStyle{

    override val textColor = ColorIds.textColorPrimary
    override val textSize = ColorIds.textColorSecondary
}
