package app.loyalty.bonus.model

import app.loyalty.cashback.model.CashbackCategory

/**
 * Categories offered for one card, with the limit on how many may be chosen.
 */
data class CardCategories(
    // Количество категорий, которые можно выбрать
    val maxCategories: Int,
    // Список доступных категорий
    val categories: List<CashbackCategory>
)
