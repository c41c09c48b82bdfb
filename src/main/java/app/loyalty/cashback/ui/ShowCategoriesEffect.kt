package app.loyalty.cashback.ui

/** Sets the categories sheet's [viewState]; its categories stay as they were. */
class ShowCategoriesEffect(private val viewState: ViewState) : Reducer<CategoriesSheetViewState>() {
    override fun reduce(state: CategoriesSheetViewState) = state.copy(viewState = viewState)
}
