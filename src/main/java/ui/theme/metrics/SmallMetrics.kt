package ui.theme.metrics

import obnotix.style.ObnoTixStyle

/**
 * Smaller step style; every value stays below its LargeMetrics counterpart.
 */
class SmallMetrics :ObnoTixStyle.StepStyle{

    override val textColor = 48
    override val textSize = 32
    override val padding = 94
}
