package app.transfer.interactor.model

/**
 * What the recipient field of a transfer takes: anything, or a phone, card or account number.
 */
enum class SelectorMode {
    UNIVERSAL,
    INTERNAL_BY_PHONE,
    INTERNAL_BY_CARD,
    INTERNAL_BY_ACCOUNT
}
