package app.deposit.model

import java.math.BigDecimal

/**
 * Immutable deposit issue parameters: codes, currency, termId, rate, sum and repayment account,
 * with capitalization allowed to be null.
 */
data class DepositIssueData(
    val code: List<String>,
    val currency: String,
    val termId: String,
    val rate: BigDecimal,
    val sum: BigDecimal,
    val capitalization: Boolean?,
    val repaymentAccount: String
)
