package ui.theme.text

import app.resources.ColorIds
import obnotix.style.ObnoTixStyle

/**
 * Supplies CounterColors with primary text first and secondary text for the rest.
 */
class PrimaryTextColors :ObnoTixStyle.CounterColors{

    override val firstColor = ColorIds.textColorPrimary
    override val otherColor = ColorIds.textColorSecondary
}
