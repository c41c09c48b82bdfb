/*
 * Describes one delivery option by code, name and Int sort, with a nullable hint and a nullable
 * address list.
 */
package app.claims.issue

data class ClaimsCreateIssueDeliveryType(
    val code: String,
    val name: String,
    val hint: String?,
    val sort: Int,
    val addresses: List<ClaimsCreateIssueAddress>?
)
