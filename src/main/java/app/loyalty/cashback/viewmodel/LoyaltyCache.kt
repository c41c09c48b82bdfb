package app.loyalty.cashback.viewmodel

import ru.teltarel.mbdg.android.client_sdk.dto.loyalty.LoyaltyCategoriesResponseDto
import ru.teltarel.mbdg.android.client_sdk.dto.loyalty.LoyaltyRulesResponseDto

/** The categories and rules of the programs' cards already asked for, by loyalty id. */
class LoyaltyCache {
    private val categories = mutableMapOf<String, LoyaltyCategoriesResponseDto>()
    private val rules = mutableMapOf<String, LoyaltyRulesResponseDto>()

    fun containsCategories(id: String) = id in categories
    fun getCategories(id: String) = categories[id]
    fun putCategories(id: String, value: LoyaltyCategoriesResponseDto) = categories.put(id, value)
    fun containsRules(id: String) = id in rules
    fun getRules(id: String) = rules[id]
    fun putRules(id: String, value: LoyaltyRulesResponseDto) = rules.put(id, value)

    /** Forgets everything, so that the next view asks the bank again. */
    fun clear() {
        categories.clear()
        rules.clear()
    }
}
