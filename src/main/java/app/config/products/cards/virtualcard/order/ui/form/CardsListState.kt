package app.config.products.cards.virtualcard.order.ui.form

import app.config.products.cards.virtualcard.order.domain.model.OrderItem

/** What the list of virtual cards shows: nothing yet ([state] null), loading, or the cards. */
class CardsListState(val state: ViewEvent? = null)

sealed class ViewEvent {
    object Loading : ViewEvent()
    class CardsLoaded(val cards: List<OrderItem>) : ViewEvent()
}

/** The card the user has paged to, if any. */
class CardState(val items: CardSelection = CardSelection.None)

sealed class CardSelection {
    object None : CardSelection()
    class Selected(val selected: OrderItem) : CardSelection()
}
