/*
 * Pairs a required name string with a required value string.
 */
package app.claims.issue

data class ClaimsCreateIssueAddress(
    val name: String,
    val value: String
)
