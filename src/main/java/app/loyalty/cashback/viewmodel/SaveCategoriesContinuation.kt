/*
 * Saves the selected categories for a card while the view shows content. It suspends during the
 * repository save, then hides the categories on PROCESSING or COMPLETED; any other status shows a
 * failed-save state carrying the card id.
 */
package app.loyalty.cashback.viewmodel

import app.loyalty.cashback.ui.ShowCategoriesEffect
import app.loyalty.cashback.ui.ViewState
import app.loyalty.navigation.CardRepository
import ru.teltarel.mbdg.android.client_sdk.dto.loyalty.LoyaltyState
import ru.teltarel.mbdg.android.client_sdk.dto.loyalty.SelectedCategoryDto

suspend fun saveCategories(viewModel: CategoriesViewModel, selectedCardId: String) {
    viewModel.reduceCategories(ShowCategoriesEffect(ViewState.ContentViewState))
    val selected = viewModel.categories.filter { it.isSelected }
    val selectedCategories = selected.map { SelectedCategoryDto(it.id) }
    // If cardNumber is null, requireNotNull throws IllegalArgumentException before saving, and
    // repository must be a CardRepository.
    val status = (viewModel.repository as CardRepository).save(requireNotNull(viewModel.cardNumber), selectedCardId, selectedCategories)
    when (status) {
        LoyaltyState.PROCESSING, LoyaltyState.COMPLETED ->
            viewModel.reduceCategories(ShowCategoriesEffect(ViewState.HiddenViewState))
        else -> viewModel.reduceCategories(
            ShowCategoriesEffect(
                ViewState.SavingFailedViewState(
                    selectedCardId
                )
            )
        )
    }
}
