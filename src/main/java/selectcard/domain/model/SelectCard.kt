/*
 * Holds a card with its balance, currency and formatted balance text.
 */
package selectcard.domain.model

import app.finance.model.Card
import java.math.BigDecimal

data class SelectCard(
    val card : Card,
    val balance: BigDecimal,
    val currency: String,
    val balanceWithCurrency : String
)
