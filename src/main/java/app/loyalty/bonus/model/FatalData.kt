package app.loyalty.bonus.model

import app.finance.products.ui.style.CardStyle
import ru.teltarel.mbdg.android.datasource.models.PaymentSystem

/** The result of a card's connection the bank took: done or [isProcessing], and whether another program still waits for a card ([needsActivation]). */
data class FatalData(
    val title: String?,
    val message: String?,
    val isProcessing: Boolean,
    val needsActivation: Boolean,
    val cardId: String?,
    val cardNumber: String,
    val cardExpire: String,
    val cardStyle: CardStyle?,
    val paymentSystem: PaymentSystem
)

/** The card of a request the bank refused, to repeat it ([cardId] carries the request's key). */
data class CardData(
    val cardId: String,
    val cardNumber: String,
    val cardExpires: String,
    val cardStyle: CardStyle?,
    val paymentSystem: PaymentSystem
)
