/*
 * A state that carries a list of delivery addresses. The list goes to NotificationReadFlag and is
 * also exposed unchanged as addresses.
 */
package app.claims.presentation

import app.claims.issue.ClaimsCreateIssueAddress
import app.presentation.NotificationReadFlag

class AttachmentListState(deliveryAddresses: List<ClaimsCreateIssueAddress>) : NotificationReadFlag<List<ClaimsCreateIssueAddress>>(deliveryAddresses) {

    val addresses = deliveryAddresses
}
