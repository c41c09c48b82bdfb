package ui.theme.metrics

import obnotix.style.ObnoTixStyle

/**
 * Supplies the smaller Sizes: height 48, buttons 32 high and 94 wide.
 */
class SmallMetrics :ObnoTixStyle.Sizes{

    override val height = 48
    override val buttonHeight = 32
    override val buttonWidth = 94
}
