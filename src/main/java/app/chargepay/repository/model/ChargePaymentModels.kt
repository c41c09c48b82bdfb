package app.chargepay.repository.model

import java.math.BigDecimal

/** A charge's payment as the app asks the bank for it: the charge, the payer's account and where it was found. */
data class ChargePaymentModel(val chargeId: String, val payerAccCode: String, val source: String)

/** The SMS code that executes a created payment. */
data class ChargeExecutedModel(val authCode: String)

/** The states the bank gives a charge's payment. */
enum class ChargeStatus { NEW, CREATED, AUTHORIZATION, PROCESSING, EXECUTED, DECLINED, ERROR }

/** One field of the bank's authorization request, such as the phone the code went to or the code itself. */
data class AuthField(val key: String?, val value: String?)

/** How the bank asks to confirm a payment: its fields and how many seconds the code lives. */
data class AuthData(val fields: List<AuthField>?, val timeout: Int?)

/** A created payment: the amount, the bank's fee and whom it goes to. */
data class ChargePaymentData(
    val amount: BigDecimal,
    val createdDate: String?,
    val currency: String,
    val id: String,
    val idempotenceKey: String?,
    val issuerFee: BigDecimal,
    val payeeName: String?,
    val purpose: String?,
    val status: ChargeStatus?,
    val updatedDate: String?
)

/** The bank's answer to creating or updating a payment: its result code, or its error. */
data class ChargePaymentResult(val id: String?, val code: String?, val message: String?, val isError: Boolean, val data: ChargePaymentData?)

/** An executed payment: its state and, where the bank wants a code, how to confirm it. */
data class ChargeExecutedData(val auth: AuthData?, val createdDate: String?, val id: String?, val status: ChargeStatus?, val updatedDate: String?)

/** The bank's answer to executing a payment: its result code, or its error. */
data class ChargeExecutedResult(val id: String?, val code: String?, val message: String?, val isError: Boolean, val data: ChargeExecutedData?)
