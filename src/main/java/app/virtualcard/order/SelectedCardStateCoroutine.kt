/*
 * Wraps the given selection in SelectedCardWrapper and writes it to the presenter's cardState, but
 * only when cardState already holds a value; a null cardState stays null.
 */
package app.virtualcard.order

import app.config.products.cards.virtualcard.order.ui.form.CardSelection as SelectedCardState
import app.config.products.cards.virtualcard.order.ui.form.CardState as SelectedCardWrapper

class SelectedCardStateCoroutine(
    private val presenter: OrderVirtualCardPresenter,
    private val selectedState: SelectedCardState
) {

    suspend operator fun invoke() {
        if (presenter.cardState.value != null) presenter.cardState.value = SelectedCardWrapper(selectedState)
    }
}
