package app.loyalty.navigation

import app.loyalty.cashback.viewmodel.CardCategoryArgs
import ru.teltarel.mbdg.android.client_sdk.dto.loyalty.LoyaltyCategoryChangeRequestDto
import ru.teltarel.mbdg.android.client_sdk.dto.loyalty.LoyaltyProgram
import ru.teltarel.mbdg.android.client_sdk.dto.loyalty.SelectedCategoryDto
import ru.teltarel.mbdg.android.client_sdk.services.LoyaltyService

/** The client's loyalty programs as the bank gives them. */
open class LoyaltyRepository(private val loyaltyService: LoyaltyService) : CardRepository {

    /** The programs with their cards, to be stored by [LoyaltyPrograms.parseLoyaltyResponse]. */
    suspend fun getLoyaltyModifications() = LoyaltyPrograms(loyaltyService.getLoyalties())

    /** Sends the cashback program [loyaltyId]'s new categories; the bank's answer carries the change's state. */
    override suspend fun save(loyaltyId: String, idempotenceKey: String, categories: List<SelectedCategoryDto>) =
        loyaltyService.changeCategories(loyaltyId, idempotenceKey, LoyaltyCategoryChangeRequestDto(LoyaltyProgram.CASHBACK, categories))
            .data?.data?.state

    fun createChangeCategoryTask(args: CardCategoryArgs) = ChangeCategoryTask(this, args)
}
