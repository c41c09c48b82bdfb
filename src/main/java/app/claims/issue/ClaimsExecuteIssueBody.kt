/*
 * Holds a required description, with nullable type, address and attachment-list values.
 */
package app.claims.issue

data class ClaimsExecuteIssueBody(
    val description: String,
    val typeResult: String?,
    val addressResult: String?,
    val attachments: List<ClaimsExecuteIssueBodyAttachment>?
)
