package app.loyalty.navigation

/** The cashback program's state: the card shown and the cards and categories picked. */
class CashbackState {
    var selectedCardId: String? = null
    val cardIds = mutableListOf<String>()
    val categoryIds = mutableListOf<Int>()
    val selectedIds = mutableListOf<String>()
}
