package googlepay.card

import app.mobile.googlepay.CardData

/**
 * Read-only property; an implementation may return a new CardData on each read.
 */
interface CardProvider {

    val card: CardData
}
