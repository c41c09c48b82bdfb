package app.loyalty.cashback.ui

class RulesReducer(
    private val rulesState: RulesState
) : CategoriesReducer2() {

    /**
     * Swaps in rulesState; other CategoriesState2 fields keep their previous values.
     */
    override fun reduce(previousState: CategoriesState2): CategoriesState2 {

        return previousState.copy(
            rulesState = rulesState
        )
    }
}
