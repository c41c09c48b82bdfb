package app.loyalty.cashback.ui

import ru.teltarel.mbdg.android.userstories.authorized.mainstory.loyalty.travel.TravelState

class AnotherCardReducer(
    private val anotherCardState: AnotherCardState
) : TravelReducer() {

    /**
     * Overwrites anotherCardState only; the rest of TravelState is copied as is.
     */
    override fun reduce(previousState: TravelState): TravelState {

        return previousState.copy(
            anotherCardState = anotherCardState
        )
    }
}
