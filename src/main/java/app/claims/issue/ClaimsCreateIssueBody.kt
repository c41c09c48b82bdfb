/*
 * Holds a required operation type, plus an optional request id and an optional Long date.
 */
package app.claims.issue

data class ClaimsCreateIssueBody(
    val operationType: String,
    val operationRequestId: String?,
    val requestCreateDate: Long?
)
