package app.loyalty.navigation.mapper

import app.loyalty.bonus.model.CardCategories
import app.loyalty.cashback.model.CashbackCategory
import ru.teltarel.mbdg.android.client_sdk.dto.loyalty.LoyaltyAvailableCategoryDto

/** The bank's categories of a card, none of them chosen yet. */
class CategoriesMapper {
    fun map(dto: LoyaltyAvailableCategoryDto) = CardCategories(
        dto.maxCategories,
        dto.categories.orEmpty().map { CashbackCategory(it.categoryCode, it.name.orEmpty(), null, it.icon, false, it.description) }
    )
}
