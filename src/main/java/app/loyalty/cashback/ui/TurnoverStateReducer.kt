/*
 * Returns a copy of the previous TravelState with only its turnover state replaced by the given
 * one.
 */
package app.loyalty.cashback.ui

import ru.teltarel.mbdg.android.userstories.authorized.mainstory.loyalty.travel.TravelState

class TurnoverStateReducer(private val turnoverState: TurnoverState) :
    TravelReducer() {
    override fun reduce(previousState: TravelState): TravelState {
        return previousState.copy(turnoverState = turnoverState)
    }
}
