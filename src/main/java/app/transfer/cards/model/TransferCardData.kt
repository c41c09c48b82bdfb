/*
 * Starting sides of a transfer and whether each list has one card.
 */
package app.transfer.cards.model

data class TransferCardData(
    val sourceCard: TransferCardSide,
    val targetCard: TransferCardSide,
    val isSingleSourceCard: Boolean,
    val isSingleTargetCard: Boolean
)
