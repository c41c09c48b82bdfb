package ru.bank.mobile.android.userstories.authorized.brinorex.productlist.presentation

import app.catalog.presentation.ActionResult
import ru.bank.mobile.android.userstories.authorized.brinorex.productlist.presentation.state.ProductListUiState

/**
 * A change of the products list, applied to the state it shows.
 */
interface ProductListState {
    fun reduce(state: ProductListUiState): ProductListUiState
}

/** The catalog is being loaded. */
object LoadingState : ProductListState {
    override fun reduce(state: ProductListUiState) = state.copy(isLoading = true, isEmpty = false)
}

/** The catalog could not be had, or holds nothing. */
object EmptyProductState : ProductListState {
    override fun reduce(state: ProductListUiState) = state.copy(isLoading = false, isEmpty = true, items = emptyList())
}

/** A level of the catalog to show. */
class LoadedProductState(private val result: ActionResult) : ProductListState {
    override fun reduce(state: ProductListUiState) =
        state.copy(isLoading = false, isEmpty = result.items.isEmpty(), title = result.title, items = result.items)
}
