package app.finance.products.ui.style

/** The look of a card picture: by the card's kind, or greyed out when it is blocked. */
enum class CardStyle {
    DEBIT,
    CREDIT,
    DIGITAL_DEBIT,
    DIGITAL_CREDIT,
    BLOCKED
}
