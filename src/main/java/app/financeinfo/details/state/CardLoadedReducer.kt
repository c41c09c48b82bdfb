/*
 * Wraps loaded card details in CardLoadedState and returns a fresh view state; nothing from the
 * previous state carries over.
 */
package app.financeinfo.details.state

import app.details.model.DetailDataModel
import app.financeinfo.details.view.DetailsState
import app.financeinfo.details.view.DetailsViewState

class CardLoadedReducer(
    val details: List<DetailDataModel>
) : DetailsReducer() {
    override fun reduce(prev: DetailsViewState): DetailsViewState =
        prev.withState(DetailsState.CardLoadedState(details))
}
