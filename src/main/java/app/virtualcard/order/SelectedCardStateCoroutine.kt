package app.virtualcard.order

import app.virtualcard.order.state.SelectedCardState
import app.virtualcard.order.state.SelectedCardWrapper

class SelectedCardStateCoroutine(
    private val presenter: OrderVirtualCardPresenter,
    private val selectedState: SelectedCardState
) {

    suspend operator fun invoke() {
        // This only replaces an existing value; while cardState is null, the selection is dropped.
        if (presenter.cardState.value != null) presenter.cardState.value = SelectedCardWrapper(selectedState)
    }
}
