package card.model

/**
 * The kinds of card-to-card transfer that the audit tells apart.
 */
enum class P2pTransferKind {
    INTERNAL_TRANSFER_P2P,
    FROM_ANOTHER_CARD_P2P,
    TO_ANOTHER_CARD_P2P,
    RB_CUSTOMER_TRANSFER_P2P
}
