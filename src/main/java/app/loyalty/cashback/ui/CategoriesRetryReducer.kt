package app.loyalty.cashback.ui

class CategoriesRetryReducer(
    private val retryState: CategoriesRetryState
) : CategoriesReducer2() {
    /**
     * Only the retry state is swapped in; copy keeps all other fields.
     */
    override fun reduce(previousState: CategoriesState2): CategoriesState2 {
        return previousState.copy(retryState = retryState)
    }
}
