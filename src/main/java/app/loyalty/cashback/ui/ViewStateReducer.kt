/*
 * Returns a copy of the previous TravelState with only its viewState replaced by the given cards
 * state.
 */
package app.loyalty.cashback.ui

import ru.teltarel.mbdg.android.userstories.authorized.mainstory.loyalty.travel.TravelState

class ViewStateReducer(private val viewState: CardsState) : TravelReducer() {
    override fun reduce(previousState: TravelState): TravelState {
        return previousState.copy(viewState = viewState)
    }
}
