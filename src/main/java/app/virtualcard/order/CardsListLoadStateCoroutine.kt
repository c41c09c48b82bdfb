/*
 * Wraps the given list state in CardsListWrapper and writes it to the presenter's state, but only
 * when state already holds a value; a null state stays null.
 */
package app.virtualcard.order

import app.config.products.cards.virtualcard.order.ui.form.ViewEvent as CardsListLoadState
import app.config.products.cards.virtualcard.order.ui.form.CardsListState as CardsListWrapper

class CardsListLoadStateCoroutine(
    private val presenter: OrderVirtualCardPresenter,
    private val cardsListState: CardsListLoadState
) {

    suspend operator fun invoke() {
        if (presenter.state.value != null) presenter.state.value = CardsListWrapper(cardsListState)
    }

}
