/*
 * Stores a request id and records the creation time twice when built.
 */
package googlepay.card

import app.analytics.AuditClock

class TokenizeRecord(cardId: String, val requestId: String) {

    val createdAt = AuditClock.nowMillis()
    val createdDate = AuditClock.now()
}
