/*
 * Holds the issue id and repayment account code; PelnoRaIssueMapper fills both from non-null
 * values.
 */
package app.pelnora.model2

data class PelnoRaIssueModel(
    val issueId: String,
    val repaymentAccountCode: String
)
