/*
 * Turns a loaded list of account details into the next view state, replacing whatever state came
 * before.
 */
package app.financeinfo.details.state

import app.details.model.DetailDataModel
import app.financeinfo.details.view.DetailsState
import app.financeinfo.details.view.DetailsViewState

class AccountLoadedReducer(
    val details: List<DetailDataModel>
) : DetailsReducer() {
    override fun reduce(prev: DetailsViewState): DetailsViewState =
        prev.withState(DetailsState.AccountLoadedState(details))
}
