package app.mobile.client.main.stories.authorized.transfers.cardtransfer.presentation.model

import app.finance.transfer.TransferSourceCard
import card.model.P2pTransferKind
import java.math.BigDecimal

/** Where a card transfer's side is: an own card, another bank's card or a card saved before. */
enum class TransferSource {
    INTERNAL,
    EXTERNAL,
    SAVED,
    NONE
}

/** An own card on a transfer's side, with the title shown over it. */
data class InternalCardInfo(val title: String?, val card: TransferSourceCard)

/** How another bank's card is shown: its colours (hex), the bank's name and logos. */
data class ExternalCardInfo(
    val backgroundColor: String?,
    val textColor: String?,
    val title: String?,
    val logoUrl: String?,
    val systemUrl: String?
)

/** Another bank's card on a transfer's side: its number and, where the bank knows it, how it looks. */
data class ExternalSource(val number: String?, val card: ExternalCardInfo? = null)

/** The kind of card transfer the bank's payment is. */
data class PaymentKind(val kind: P2pTransferKind)

/** The card payment the bank created: its id, the amount and the fee it calculated. */
data class CardPayData(
    val paymentId: String,
    val amount: BigDecimal,
    val currency: String,
    val commissAmount: BigDecimal?,
    val commissionCurrency: String?
)
