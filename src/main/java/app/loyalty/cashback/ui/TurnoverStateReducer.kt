package app.loyalty.cashback.ui

class TurnoverStateReducer(private val turnoverState: TurnoverState) :
    CategoriesReducer2() {
    /**
     * Replaces only turnoverState; every other field of the previous state is kept.
     */
    override fun reduce(previousState: LoyaltyScreenState): LoyaltyScreenState {
        return previousState.copy(turnoverState = turnoverState)
    }
}
