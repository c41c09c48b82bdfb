package app.transfer.cards

/**
 * Marker type with no members.
 */
interface CardTransferSource
