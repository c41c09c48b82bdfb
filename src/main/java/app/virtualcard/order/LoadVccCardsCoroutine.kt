/*
 * Fetches the cards and routes on the response status code. A code accepted by isSixthDigitZero
 * fills the list and sets the body. Three listed codes fill the list, then navigate to the order's
 * screen key. Any other code marks the list Empty.
 */
package app.virtualcard.order

import app.productinfo.binders.isSixthDigitZero
import app.virtualcard.data.model.OrderResponse
import app.virtualcard.order.state.CardsListLoadState.CardsListReady
import app.virtualcard.order.state.CardsListLoadState.Empty

class LoadVccCardsCoroutine(
    private val presenter: OrderVirtualCardPresenter,
    private val order: OrderResponse
) {

    suspend operator fun invoke() {
        val response = presenter.interactor.api.getCards()
        val code = response.status.code
        when {
            // The list and the body are both set only when order.residence is present; without it,
            // this branch ends with no state change.
            isSixthDigitZero(code) -> {
                if (order.residence != null)
                    presenter.setCardsListState(CardsListReady(presenter.buildOrderItems(order, response)))
                order.residence?.let { presenter.setBody(it) }
            }
            // these error codes still show the cards, then open the order's screen
            code == "CRDX.01007" || code == "CRDX.01008" || code == "CRDX.01009" -> {
                if (order.residence != null)
                    presenter.setCardsListState(CardsListReady(presenter.buildOrderItems(order, response)))
                presenter.router.navigate(order.data.screenKey!!)
            }
            else -> presenter.setCardsListState(Empty)
        }
    }
}
