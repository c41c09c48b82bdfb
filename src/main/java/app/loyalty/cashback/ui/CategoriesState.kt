/*
 * Models the cashback categories screen as loading, error, saved, or available with a title, a
 * count and the category list.
 */
package app.loyalty.cashback.ui

import app.loyalty.cashback.model.CashbackCategory

sealed class CategoriesState {

    object LoadingCategoriesState : CategoriesState()

    object ErrorCategoriesState : CategoriesState()

    /** The categories were saved. */
    object SavedCategoriesState : CategoriesState()
    data class AvailableCategoriesState(
        val title: String,
        val categoriesCount: Int,
        val categories: List<CashbackCategory>
    ) : CategoriesState()
}
