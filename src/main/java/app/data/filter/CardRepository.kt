package app.data.filter

import app.finance.model.Card

/**
 * The user's stored cards, as CardsWork keeps them.
 */
interface CardRepository {

    /** The card with this id, or null when the store has none. */
    fun findCard(cardId: String?): Card?

    /** Stores the card's new name after the bank has renamed it. */
    fun updateName(cardId: String, name: String)
}
