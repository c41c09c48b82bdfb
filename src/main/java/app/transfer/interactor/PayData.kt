package app.transfer.interactor

import app.transfer.interactor.model.Authorization
import java.math.BigDecimal

/**
 * A transfer as the app sends it to the bank: the amount and currency, the payer's and payee's
 * accounts, and what the bank calculated for it (the payment's id and its fee).
 */
data class PayData(
    val amount: BigDecimal,
    val currency: String?,
    val payerAccCode: String?,
    val payerAccName: String?,
    val payerBranch: String?,
    val payeeAccCode: String?,
    val payeeBranch: String?,
    val payType: String? = null,
    val purpose: String? = null,
    val paymentId: String? = null,
    val fee: BigDecimal? = null,
    val feeCurrency: String? = null,
    val payeeCardCode: String? = null,
    val payeeMobilePhone: String? = null
)

/** The bank's answer to a created or changed payment, or its error code and message. */
data class PaymentResult(val payData: PayData?, val errorCode: String?, val errorMessage: String?)

/** How the payment is confirmed: the authorization's id, the code the user entered and the method. */
data class ExecuteRequest(val authorizeId: String?, val authorizeCode: String?, val authorizeMethod: String)

/** What the bank answers to an executed payment: the amount, the state, and the authorization still asked for. */
data class ExecuteData(
    val amount: BigDecimal?,
    val currency: String?,
    val state: String?,
    val authorization: Authorization?,
    val commissionAmount: BigDecimal? = null
)

/** The executed payment, or the error code and message it failed with. */
data class ExecutePaymentResult(val executeData: ExecuteData?, val errorCode: String?, val errorMessage: String?)
