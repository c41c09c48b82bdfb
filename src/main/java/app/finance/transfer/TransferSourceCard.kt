package app.finance.transfer

import app.finance.model.Card
import java.math.BigDecimal

/**
 * An own card that a card transfer can take money from or send it to: the card, the balance and
 * number of the account behind it, and the account's name.
 */
data class TransferSourceCard(
    val card: Card,
    val balance: BigDecimal,
    val accountNumber: String?,
    val name: String?
) {
    /** What the card is called on the card views. */
    val label: String
        get() = card.name

    /** The card's number as the bank stores it (masked). */
    val number: String
        get() = card.cardNumber
}
