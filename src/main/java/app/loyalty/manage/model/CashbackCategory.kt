package app.loyalty.manage.model

/** A cashback category offered for the card being connected: [available] to choose, [activated] when chosen. */
data class CashbackCategory(
    val id: Int,
    val name: String,
    val icon: String?,
    val available: Boolean,
    val activated: Boolean,
    val description: String? = null
)
