package fenbevik.data.model

import java.math.BigDecimal

/** The bank's answer to a requisites payment call: its result [code] (such as "RQSP.00000") and its data. */
data class FenbeVikResponse<T>(val code: String?, val data: T?, val message: String? = null)

/** A payment the bank created: its id, and the fee it takes in [commissionCode] (a currency). */
data class PaymentResponseData(val operationId: String?, val issuerFee: BigDecimal?, val commissionCode: String?)

/** The payer's account: its number and branch. */
data class AccountDetails(val accountNumber: String?, val branch: String?)

/**
 * The payee of a transfer to a person. The form hands the payee's account in [recipientInn] and the
 * payee bank's BIC in [recipientKpp]: a person's payment has no INN or KPP of its own.
 */
data class RecipientDetails(val recipientName: String?, val recipientInn: String?, val recipientKpp: String?)

/** The kind of a transfer by bank details to a person. */
enum class PrivateTransferType { PRIVATE_PERSON }

/** A transfer to a person by bank details, as the form fills it. */
data class PrivateTransferRequest(
    val accountDetails: AccountDetails,
    val currency: String?,
    val type: PrivateTransferType,
    val amount: String,
    val recipientDetails: RecipientDetails,
    val purpose: String?
)

/** The payment the bank created and priced, waiting for the user to confirm it. */
data class PendingOperation(val operationId: String?, val issuerFee: BigDecimal, val commissionCode: String?)

/** A bank found by its BIC. */
data class BankInfo(
    val name: String?,
    val swiftBic: String?,
    val correspondenAccount: String?,
    val address: String?,
    val logoUrl: String?
)
