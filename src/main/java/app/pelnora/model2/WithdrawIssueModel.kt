/*
 * Holds a withdraw issue with BigDecimal min and max sums; no field is nullable.
 */
package app.pelnora.model2

import java.math.BigDecimal

data class WithdrawIssueModel(
    val issueId: String,
    val repaymentAccountCode: String,
    val minSum: BigDecimal,
    val maxSum: BigDecimal,
    val conditionLink: String
)
