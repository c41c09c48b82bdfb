/*
 * Returns a copy of the previous CashbackViewState with only retryState replaced.
 */
package app.loyalty.cashback.ui

class LoyaltyRetryReducer(
    private val retryState: LoyaltyRetryState
) : LoyaltyReducer() {
    override fun reduce(previousState: CashbackViewState): CashbackViewState {
        return previousState.copy(retryState = retryState)
    }
}
