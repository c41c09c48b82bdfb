/*
 * Holds a sum band from minSum to maxSum with its term ranges, which ThresholdMapper sorts.
 */
package telvolin.model

import java.math.BigDecimal

data class Threshold(
    val minSum: BigDecimal,
    val maxSum: BigDecimal,
    val ranges: List<TermRange>
)
