/*
 * Holds the issue id, state, first and last name and document type; the middle name, both hints
 * and the delivery-type list may be null.
 */
package app.claims.issue

data class ClaimsCreateIssueData(
    val issueId: String,
    val state: String,
    val firstName: String,
    val middleName: String?,
    val lastName: String,
    val documentType: String,
    val descriptionHint: String?,
    val attachHint: String?,
    val deliveryType: List<ClaimsCreateIssueDeliveryType>?
)
