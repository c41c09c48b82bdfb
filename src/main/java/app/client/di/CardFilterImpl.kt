package app.client.di

import app.data.filter.CardRepository
import app.finance.data.CardFilter
import app.finance.model.Card
import app.finance.model.Saving
import app.finance.repository.FinanceRepository

/** A stored card by its id, and the saving (account) that holds it. */
class CardFilterImpl(
    private val cards: CardRepository,
    private val finance: FinanceRepository
) : CardFilter {

    fun findCard(cardId: String?): Card? = cards.findCard(cardId)

    fun findSaving(cardId: String?): Saving? = finance.getSavings().firstOrNull { saving -> saving.cards.any { it.id == cardId } }
}
