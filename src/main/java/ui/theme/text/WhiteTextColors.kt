package ui.theme.text

import app.resources.ColorIds
import obnotix.style.ObnoTixStyle

/**
 * Supplies CounterColors with white text first and secondary white for the rest.
 */
class WhiteTextColors :ObnoTixStyle.CounterColors{
    override val firstColor = ColorIds.textColorWhite
    override val otherColor = ColorIds.textColorWhiteSecondary

}
