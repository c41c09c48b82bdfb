package credit.pay.data.model

import java.math.BigDecimal

/** A top-up of a credit by requisites: how it is repaid, the account it is paid from and the credit's payee. */
data class PrivatePayment(
    val payType: String,
    val source: String,
    val amount: BigDecimal,
    val currency: String,
    val payerAccountCode: String,
    val payerBranch: String,
    val payerInn: String?,
    val payeeName: String,
    val payeeAccountNumber: String,
    val productType: String
)

/** The payment the bank created (or an error with its code). */
data class PrivatePaymentResult(
    val isError: Boolean,
    val errorCode: String?,
    val id: String?,
    val amount: BigDecimal?,
    val currency: String?,
    val fee: BigDecimal?,
    val state: String?
)

/** Executes a created payment; the second call carries the SMS code of the authorization the first one got. */
data class ExecuteRequest(
    val authorizationMethod: String? = null,
    val authorizationId: String? = null,
    val authorizationCode: String? = null
)

/** The state of an executed payment and, while it waits for a code, its authorization and the [phone] the code went to. */
data class ExecutedResult(
    val isError: Boolean,
    val errorCode: String?,
    val errorMessage: String?,
    val state: String?,
    val authorizationId: String?,
    val authorizationMethod: String?,
    val timeout: Int,
    val phone: String?
)

/** Whose credit a number belongs to: how it is repaid ([id]) and its payee, as the bank shows it ([name]) and in full. */
data class PaymentInfo(val id: String, val name: String, val payeeName: String, val cardNumber: String = "")

/** The bank's answer on a number: an error with its code, or the credit's [details]. */
data class PaymentInfoResponse(val isError: Boolean, val errorCode: String?, val details: PaymentInfo?)
