package app.loyalty.cashback.model

/** A cashback category offered for a card: its code, name, rate, icon and description, and whether it is chosen. */
data class CashbackCategory(
    val id: Int,
    val title: String,
    val percent: String?,
    val iconUrl: String?,
    val isSelected: Boolean,
    val description: String? = null
)
