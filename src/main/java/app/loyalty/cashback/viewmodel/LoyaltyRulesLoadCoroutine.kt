/*
 * Same cache-or-fetch flow for a card's rules: cached rules go straight to setRules, and a fetched
 * result is cached only when non-null but passed to setRules either way.
 */
package app.loyalty.cashback.viewmodel

import ru.teltarel.mbdg.android.client_sdk.dto.loyalty.LoyaltyRulesResponseDto

suspend fun LoyaltyCashbackViewModel.loadLoyaltyRules(cardId: String) {
    val cached = cache.containsRules(cardId)
    if (cached) {
        val rules: LoyaltyRulesResponseDto? = cache.getRules(cardId)
        setRules(rules)

    } else {
        val rules: LoyaltyRulesResponseDto? =
            loyaltyService.getRules(cardId).responseDto
        rules?.let { loyaltyRules ->
            cache.putRules(cardId, loyaltyRules)
        }
        setRules(rules)
    }
}
