package ui.theme.text

import app.resources.ColorIds
import obnotix.style.ObnoTixStyle

/**
 * Counter text style using white text for dark backgrounds.
 */
class WhiteTextColors :ObnoTixStyle.CounterTextStyle{
    override val textColor = ColorIds.textColorWhite
    override val textSize = ColorIds.textColorWhiteSecondary

}
