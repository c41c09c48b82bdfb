package app.loyalty.navigation

import ru.teltarel.mbdg.android.client_sdk.dto.loyalty.LoyaltyState
import ru.teltarel.mbdg.android.client_sdk.dto.loyalty.SelectedCategoryDto

/** Saves a card's chosen cashback categories. */
interface CardRepository {
    /** The state of the change the bank took for the program [loyaltyId] under [idempotenceKey]. */
    suspend fun save(loyaltyId: String, idempotenceKey: String, categories: List<SelectedCategoryDto>): LoyaltyState?
}
