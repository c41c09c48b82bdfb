/*
 * Carries a failure message into FailedState, producing a new view state that keeps nothing from
 * the previous one.
 */
package app.financeinfo.details.state

import app.financeinfo.details.view.DetailsState
import app.financeinfo.details.view.DetailsViewState

class FailedReducer(
    val message: String
) : DetailsReducer() {
    override fun reduce(prev: DetailsViewState): DetailsViewState =
        prev.withState(DetailsState.FailedState(message))
}
