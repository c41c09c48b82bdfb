/*
 * Holds one currency's deposit sum limits, optional option hints and selectable term ranges.
 */
package app.deposit.model3

import java.math.BigDecimal

data class Currency(
    val code: String,

    val minSum: BigDecimal,

    val maxSum: BigDecimal,

    val replenishmentHint: String?,

    val withdrawalHint: String?,

    val capitalizationHint: String?,

    val ranges: List<TermRangeForm>
)
