/*
 * TravelState counterpart of SwitchProgramReducer: it swaps in a VisibilityState for
 * switchProgramState and copies every other field unchanged.
 */
package app.loyalty.cashback.ui

import ru.teltarel.mbdg.android.userstories.authorized.mainstory.loyalty.travel.TravelState

// Reducers
class SwitchProgramStateReducer(
    private val switchProgramState: VisibilityState
) : TravelReducer() {

    override fun reduce(previousState: TravelState): TravelState {

        return previousState.copy(
            switchProgramState = switchProgramState
        )
    }
}
