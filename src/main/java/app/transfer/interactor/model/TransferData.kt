package app.transfer.interactor.model

import java.math.BigDecimal

/**
 * A transfer to another client as the form fills it in: the paying account, the recipient (by
 * phone, card or account), the amount and comment, and the commission the bank calculated.
 */
class TransferData(
    var amount: BigDecimal? = null,
    var currency: String? = null,
    var comment: String? = null,
    var selectorMode: String? = null,
    var recipientPhone: String? = null,
    var recipientCard: String? = null,
    var recipientAccount: String? = null,
    var productId: String? = null,
    var accountNumber: String? = null,
    var cardNumber: String? = null,
    var payerBranch: String? = null,
    var recipientFullName: String? = null,
    var recipientBank: String? = null,
    var commission: BigDecimal? = null,
    var commissionCurrency: String? = null
)

/** The payment the bank created (its id) for the transfer, or the code it answered with. */
class PaymentResult(var paymentId: String?, var payData: TransferData, val errorCode: String? = null) {
    companion object {
        fun empty() = PaymentResult(null, TransferData())
    }
}

/** The recipient of a transfer: the names to show, the branch, the typed [number] and the [code] the payment goes to. */
data class Recipient(
    val fullName: String,
    val branch: String,
    val amount: BigDecimal?,
    val name: String,
    val number: String?,
    val code: String?,
    val selectorMode: SelectorMode
)

/**
 * The bank's client found by a phone, card or account number; [payeeCardCode] is the code the
 * payment goes to, or the bank's error code when no client was found.
 */
data class ClientInfo(val name: String?, val fullName: String?, val branch: String?, val payeeCardCode: String?)
