/*
 * Produces a TravelState that keeps every field of the previous state except retryState, which is
 * replaced with the given one.
 */
package app.loyalty.cashback.ui

import ru.teltarel.mbdg.android.userstories.authorized.mainstory.loyalty.travel.TravelState

class CategoriesRetryReducer(
    private val retryState: CategoriesRetryState
) : TravelReducer() {
    override fun reduce(previousState: TravelState): TravelState {
        return previousState.copy(retryState = retryState)
    }
}
