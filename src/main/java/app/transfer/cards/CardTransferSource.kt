package app.transfer.cards

import app.finance.transfer.TransferSourceCard
import app.transfer.cards.model.TransferCardData

/**
 * The own cards a card transfer may take money from and send it to, and the two sides a transfer
 * starts with.
 */
interface CardTransferSource {

    fun getSourceCards(): List<TransferSourceCard>

    fun isSourceEnabled(): Boolean

    fun getTargetCards(): List<TransferSourceCard>

    fun isTargetEnabled(): Boolean

    fun buildTransferData(
        sourceCards: List<TransferSourceCard>,
        targetCards: List<TransferSourceCard>,
        sourceCardNumber: String?,
        targetCardNumber: String?,
        sourcePhone: String?,
        targetPhone: String?
    ): TransferCardData
}
