/*
 * One loan schedule instalment: its full, interest, principal and remaining amounts plus a date
 * string.
 */
package app.credit.schedule.data

import java.math.BigDecimal

data class LoanPayment(
    val fullAmount: BigDecimal,
    val interestAmount: BigDecimal,
    val paymentDate: String,
    val principalAmount: BigDecimal,
    val remainingAmount: BigDecimal
)
