package app.deposit.model

import java.math.BigDecimal

/**
 * Groups the sum, term identifier and rate with a nullable capitalization flag.
 */
data class CalculationBody(
    val sum: BigDecimal,
    val termId: String,
    val rate: BigDecimal,
    val capitalization: Boolean?
)
