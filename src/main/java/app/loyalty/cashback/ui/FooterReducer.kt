package app.loyalty.cashback.ui

class FooterReducer(
    private val footerState: FooterState
) : CategoriesReducer2() {

    /**
     * Sets footerState, keeping all other CategoriesState2 fields from previousState.
     */
    override fun reduce(previousState: CategoriesState2): CategoriesState2 {

        return previousState.copy(
            footerState = footerState
        )
    }
}
