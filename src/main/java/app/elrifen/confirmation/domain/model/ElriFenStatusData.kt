/*
 * Status payload: an own-bank flag plus an optional current default bank.
 */
package app.elrifen.confirmation.domain.model

data class ElriFenStatusData(
    val isOwnBank: Boolean,
    val currentDefaultBank: String?
)
