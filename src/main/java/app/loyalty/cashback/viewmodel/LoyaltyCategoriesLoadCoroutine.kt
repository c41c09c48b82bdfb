/*
 * Supplies a card's categories to the view model from the cache if present, otherwise from
 * loyaltyService. A fetched result is cached only when non-null, but setCategories receives it
 * either way, so a null response is fetched again next time.
 */
package app.loyalty.cashback.viewmodel

import ru.teltarel.mbdg.android.client_sdk.dto.loyalty.LoyaltyCategoriesResponseDto

suspend fun LoyaltyCashbackViewModel.loadLoyaltyCategories(cardId: String) {
    val cached = cache.containsCategories(cardId)
    if (cached) {
        val categories: LoyaltyCategoriesResponseDto? =
            cache.getCategories(cardId)
        setCategories(categories)

    } else {
        val categories: LoyaltyCategoriesResponseDto? =
            loyaltyService.getCategories(cardId).responseDto
        categories?.let { loyaltyCategories ->
            cache.putCategories(
                cardId,
                loyaltyCategories
            )
        }
        setCategories(categories)
    }
}
