package ui.theme.metrics

import obnotix.style.ObnoTixStyle

/**
 * Supplies the larger Sizes: height 64, buttons 44 high and 110 wide.
 */
class LargeMetrics :ObnoTixStyle.Sizes{
    override val height = 64
    override val buttonHeight = 44
    override val buttonWidth = 110

}
