package app.loyalty.navigation

import ru.teltarel.mbdg.android.client_sdk.services.LoyaltyService

/** The client's loyalty programs as the bank gives them. */
class LoyaltyRepository(private val loyaltyService: LoyaltyService) {

    /** The programs with their cards, to be stored by [LoyaltyPrograms.parseLoyaltyResponse]. */
    suspend fun getLoyaltyModifications() = LoyaltyPrograms(loyaltyService.getLoyalties())
}
