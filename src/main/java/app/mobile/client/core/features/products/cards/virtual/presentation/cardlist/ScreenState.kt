package app.mobile.client.core.features.products.cards.virtual.presentation.cardlist

import app.config.products.cards.virtualcard.order.domain.model.OrderItem
import app.config.products.cards.virtualcard.order.ui.form.CardsListState
import app.config.products.cards.virtualcard.order.ui.form.ViewEvent

/** What the virtual card list shows. */
class ScreenState(val kind: ScreenStateKind) {
    companion object {
        fun of(state: CardsListState) = ScreenState(
            when (val event = state.state) {
                is ViewEvent.Loading -> ScreenStateKind.Loading
                is ViewEvent.CardsLoaded -> ScreenStateKind.Content(event.cards)
                null -> ScreenStateKind.Idle
            }
        )
    }
}

sealed class ScreenStateKind {
    object Idle : ScreenStateKind()
    object Loading : ScreenStateKind()
    object Error : ScreenStateKind()
    class Content(val cards: List<OrderItem>) : ScreenStateKind()
}

/** A one-off for the virtual card list: nothing, or a message to show. */
class ScreenEvent(val kind: ScreenEventKind)

sealed class ScreenEventKind {
    object None : ScreenEventKind()
    class ShowMessage(val message: CharSequence) : ScreenEventKind()
}
