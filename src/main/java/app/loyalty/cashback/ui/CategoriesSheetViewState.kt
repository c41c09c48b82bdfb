/*
 * Sheet state pairing the overall view status with the categories status; both start loading.
 */
package app.loyalty.cashback.ui

data class CategoriesSheetViewState(
    val viewState: ViewState = ViewState.LoadingViewState,
    val categoriesState: CategoriesState = CategoriesState.LoadingCategoriesState
)
