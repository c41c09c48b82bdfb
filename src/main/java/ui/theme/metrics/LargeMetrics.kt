package ui.theme.metrics

import obnotix.style.ObnoTixStyle

/**
 * Larger step style; every value exceeds its SmallMetrics counterpart.
 */
class LargeMetrics :ObnoTixStyle.StepStyle{
    override val textColor = 64
    override val textSize = 44
    override val padding = 110

}
