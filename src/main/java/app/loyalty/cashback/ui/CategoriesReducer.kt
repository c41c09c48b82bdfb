/*
 * Replaces only categoriesState in a CategoriesSheetViewState, leaving viewState as it was.
 */
package app.loyalty.cashback.ui

class CategoriesReducer(
    private val categoriesState: CategoriesState
) : Reducer<CategoriesSheetViewState>() {

    override fun reduce(previousState: CategoriesSheetViewState): CategoriesSheetViewState {

        return previousState.copy(
            categoriesState = categoriesState
        )
    }
}
