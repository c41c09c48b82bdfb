/*
 * Card model that CardMapper produces for a saving's card list, with identifiers, expiry,
 * datasource status, type and payment-system enums, and a digital flag.
 */
package app.finance.model

import ru.teltarel.mbdg.android.datasource.models.CardStatus
import ru.teltarel.mbdg.android.datasource.models.CardType
import ru.teltarel.mbdg.android.datasource.models.PaymentSystem

data class Card(
    val cardNumber: String,
    val expirationDate: String,
    val id: String,
    val name: String,
    val paymentSystem: PaymentSystem,
    val primaryAccountNumber: String,
    val status: CardStatus,
    val type: CardType,
    val digital: Boolean
)
