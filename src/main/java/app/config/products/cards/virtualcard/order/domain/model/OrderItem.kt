package app.config.products.cards.virtualcard.order.domain.model

/** A virtual card in the list: its pictures, its name ([address]) and its advantages. */
data class OrderItem(
    val number: String,
    val order: String,
    val incomeSource: String?,
    val incomeValue: String?,
    val address: String?,
    val options: List<OrderItemOption>?
) {
    /** The small picture that the order shows. */
    val cards: String? get() = incomeValue

    /** The card's name that the order shows. */
    val event: String? get() = address
}

/** An advantage: its id, its text and its icon. */
data class OrderItemOption(val key: String?, val title: String?, val value: String?)
