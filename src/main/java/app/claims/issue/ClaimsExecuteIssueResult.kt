/*
 * Has the same fields as ClaimsCreateIssueResult, but its nullable payload is
 * ClaimsExecuteIssueData.
 */
package app.claims.issue

data class ClaimsExecuteIssueResult(
    val timestamp: String?,
    val status: Int,
    val id: String?,
    val code: String?,
    val message: String?,
    val data: ClaimsExecuteIssueData?
)
