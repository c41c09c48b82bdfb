package app.loyalty.cashback.ui

import ru.teltarel.mbdg.android.userstories.authorized.mainstory.loyalty.travel.TravelState

class RulesReducer(
    private val rulesState: RulesState
) : TravelReducer() {

    /**
     * Swaps in rulesState; other TravelState fields keep their previous values.
     */
    override fun reduce(previousState: TravelState): TravelState {

        return previousState.copy(
            rulesState = rulesState
        )
    }
}
