package app.loyalty.cashback.ui

class ViewStateReducer(private val viewState: CardsState) : CategoriesReducer2() {
    /**
     * Replaces only viewState with the given CardsState; other fields are kept.
     */
    override fun reduce(previousState: LoyaltyScreenState): LoyaltyScreenState {
        return previousState.copy(viewState = viewState)
    }
}
