/*
 * Carries an Int status with a nullable timestamp, id, code, message and ClaimsCreateIssueData
 * payload.
 */
package app.claims.issue

data class ClaimsCreateIssueResult(
    val timestamp: String?,
    val status: Int,
    val id: String?,
    val code: String?,
    val message: String?,
    val data: ClaimsCreateIssueData?
)
