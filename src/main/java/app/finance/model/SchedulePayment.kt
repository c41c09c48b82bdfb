/*
 * Holds one payment's date string, full amount and three nullable BigDecimal amounts.
 */
package app.finance.model

import java.math.BigDecimal

data class SchedulePayment(
    val paymentDate: String,
    val fullAmount: BigDecimal,
    val principalAmount: BigDecimal?,
    val interestAmount: BigDecimal?,
    val repaymentAmount: BigDecimal?
)
