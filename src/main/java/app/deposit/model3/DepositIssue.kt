/*
 * Pairs an issue id with the offerings listed under it.
 */
package app.deposit.model3

import app.selectdeposit.model.Offering

data class DepositIssue(
    val issueId: String,
    val offerings: List<Offering>
)
