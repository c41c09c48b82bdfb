/*
 * Holds one savings account returned as a possible new account for a card.
 */
package app.changeaccount.domain.model

import java.math.BigDecimal

data class CardFinance(
    val branch: String,
    val accountCode: String,
    val productId: String,
    val balance: BigDecimal,
    val currency: String,
    val name: String
)
