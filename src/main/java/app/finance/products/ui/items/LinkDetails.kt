package app.finance.products.ui.items

/** A text of a product row with its colour role. */
data class TextItem(val text: String, val style: ItemStyle = ItemStyle.DEFAULT)

/** A card issued to a product's account, as a line under the product's row. */
data class PaymentCardItem(val cardId: String, val number: String, val title: String, val isPrimary: Boolean)

/**
 * An account or a credit with the cards issued to it, as a row of the products list: its amount ([money]), its
 * state ([statusText] and the spare texts under it) and its cards, of which only the first two ([itemsVisible])
 * are shown while there are more.
 */
data class LinkDetails(
    val creditLevel: CreditLevel,
    val productId: String,
    val money: String,
    val statusText: TextItem?,
    val spareText: TextItem?,
    val spareFirstText: TextItem?,
    val spareSecondText: TextItem?,
    val spareThirdText: TextItem?,
    val spareFourthText: TextItem?,
    val isExpanded: Boolean,
    val items: List<PaymentCardItem>,
    val hasMoreItems: Boolean,
    val itemsVisible: List<PaymentCardItem>?
) {
    /** The cards shown in the row; null when all of them are. */
    val filteredItems: List<PaymentCardItem>? get() = itemsVisible

    /** The cards of the row, by the index its card list reports clicks with. */
    val products: List<PaymentCardItem> get() = items
}
