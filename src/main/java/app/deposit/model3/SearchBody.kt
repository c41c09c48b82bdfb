/*
 * Groups one search's values: id, currency, sum, term id and flags for replenishment, withdrawal
 * and capitalization.
 */
package app.deposit.model3

import java.math.BigDecimal

data class SearchBody(
    val id: String,
    val currency: String,
    val sum: BigDecimal,
    val termId: String,
    val replenishment: Boolean,
    val withdrawal: Boolean,
    val capitalization: Boolean
)
