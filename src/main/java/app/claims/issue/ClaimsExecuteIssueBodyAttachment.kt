/*
 * Describes one attachment by id, name, content type, document type and Int size.
 */
package app.claims.issue

data class ClaimsExecuteIssueBodyAttachment(
    val id: String,
    val name: String,
    val contentType: String,
    val documentType: String,
    val size: Int
)
