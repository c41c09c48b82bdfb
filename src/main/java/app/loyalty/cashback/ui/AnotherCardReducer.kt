package app.loyalty.cashback.ui

class AnotherCardReducer(
    private val anotherCardState: AnotherCardState
) : CategoriesReducer2() {

    /**
     * Overwrites anotherCardState only; the rest of CategoriesState2 is copied as is.
     */
    override fun reduce(previousState: CategoriesState2): CategoriesState2 {

        return previousState.copy(
            anotherCardState = anotherCardState
        )
    }
}
