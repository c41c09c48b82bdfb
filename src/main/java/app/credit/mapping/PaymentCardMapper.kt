package app.credit.mapping

import app.config.StringResources
import app.finance.model.Card
import app.finance.products.ui.items.PaymentCardItem

/**
 * Maps a card issued to a product's account to the line under the product's row: the card's name over the last
 * four digits of its number. [isPrimary] picks the primary palette for the cards of the list.
 */
class PaymentCardMapper(
    private val isPrimary: Boolean,
    private val source: StringResources
) {

    fun map(card: Card) = PaymentCardItem(
        cardId = card.id,
        number = "•• " + card.cardNumber.takeLast(4),
        title = card.name,
        isPrimary = isPrimary
    )
}
