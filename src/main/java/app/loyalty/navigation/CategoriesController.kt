package app.loyalty.navigation

import app.loyalty.bonus.model.CardCategories
import app.loyalty.cashback.viewmodel.Callback
import app.loyalty.cashback.viewmodel.CardCategoryArgs
import app.loyalty.navigation.mapper.CategoriesMapper
import ru.teltarel.mbdg.android.client_sdk.dto.loyalty.LoyaltyState
import ru.teltarel.mbdg.android.client_sdk.dto.loyalty.SelectedCategoryDto
import ru.teltarel.mbdg.android.client_sdk.services.LoyaltyService

/** The cashback categories a card may have, and the change of its choice. */
class CategoriesController(
    private val loyaltyService: LoyaltyService,
    private val categoriesMapper: CategoriesMapper
) : LoyaltyRepository(loyaltyService) {

    suspend fun loadCategories(cardId: String): CardCategories =
        categoriesMapper.map(loyaltyService.getCardCategories(cardId).data?.data ?: throw IllegalStateException("No categories for $cardId"))
}

/** One change of a card's categories ([args]); its answer goes to a [Callback]. */
class ChangeCategoryTask(private val repository: CardRepository, private val args: CardCategoryArgs) {

    /** Sends the change; the bank's taking it (processing or done) is a success with the state's name. */
    suspend fun requestSnapshot(callback: Callback<String?>) {
        val state = try {
            repository.save(args.cardNumber, args.idempotenceKey, args.selectedCategories.map(::SelectedCategoryDto))
        } catch (e: Exception) {
            return callback.onFail(e)
        }
        if (state == LoyaltyState.PROCESSING || state == LoyaltyState.COMPLETED) callback.onSuccess(state.name)
        else callback.onFail(IllegalStateException("Categories change $state"))
    }
}
