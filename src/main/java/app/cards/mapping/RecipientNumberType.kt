package app.cards.mapping

/** What a typed recipient number is taken for: a phone, a card or an account. */
enum class RecipientNumberType {
    PHONE,
    CARD,
    ACCOUNT
}
