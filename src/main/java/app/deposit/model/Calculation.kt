package app.deposit.model

import java.math.BigDecimal

/**
 * Calculation result carrying the revenue; CalculationErrorMapper puts BigDecimal.ZERO here when
 * no data arrives.
 */
data class Calculation(
    val revenue: BigDecimal
)
