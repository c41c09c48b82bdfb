/*
 * Balance summary holding several BigDecimal amounts alongside a single currency code.
 */
package app.finance.model

import java.math.BigDecimal

data class Balance(
    val totalAmount: BigDecimal,
    val currency: String,
    val ownAmount: BigDecimal,
    val creditLine: BigDecimal,
    val savingsAmount: BigDecimal,
    val currentExpenses: BigDecimal
) {
}
