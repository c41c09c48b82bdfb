/*
 * Holds a required issue id and state, plus a nullable comment.
 */
package app.claims.issue

data class ClaimsExecuteIssueData(
    val comment: String?,
    val issueId: String,
    val state: String
)
