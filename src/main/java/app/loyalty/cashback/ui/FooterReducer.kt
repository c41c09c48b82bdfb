package app.loyalty.cashback.ui

import ru.teltarel.mbdg.android.userstories.authorized.mainstory.loyalty.travel.TravelState

class FooterReducer(
    private val footerState: FooterState
) : TravelReducer() {

    /**
     * Sets footerState, keeping all other TravelState fields from previousState.
     */
    override fun reduce(previousState: TravelState): TravelState {

        return previousState.copy(
            footerState = footerState
        )
    }
}
