/*
 * Groups term ranges under a sum band from minSum to maxSum, with a description.
 */
package fenletix.screen.model

import java.math.BigDecimal

data class ThresholdModel(
    val minSum: BigDecimal,
    val maxSum: BigDecimal,
    val description: CharSequence,
    val ranges: List<TermRangeModel>
)
