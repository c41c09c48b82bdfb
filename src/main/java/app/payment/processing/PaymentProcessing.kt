package app.payment.processing

import app.config.StringResources
import app.payment.domain.VendorPaymentExecutedBody
import ru.teltarel.mbdg.android.client_sdk.dto.vendor.VendorPaymentExecutedBodyDto
import ru.teltarel.mbdg.android.client_sdk.services.VendorPaymentService

/*
 * A provider's payment after it was created: its execution (with the SMS code), the bank's answers
 * and what the SMS code screen does next with each of them.
 */

/** The states of a provider's payment, as the bank names them. */
enum class PaymentOrderType { CREATED, AUTHORIZATION, PROCESSING, EXECUTED, REJECTED }

/** The bank's answer to an executed payment: its code and, when the bank took it, the payment. */
data class ExecutePaymentResult(val code: String?, val details: PaymentDetails?)

/** The payment executed: its state, the code asked ([auth]), and when and with what key to ask again. */
data class PaymentDetails(
    val paymentId: String?,
    val orderType: PaymentOrderType?,
    val auth: PaymentAuth?,
    val validityKey: String?,
    val delaySeconds: Int?
)

/** The SMS code the bank asks: the seconds it is valid and its parameters (the phone, the code sent along). */
data class PaymentAuth(val timeout: Int?, val params: List<PaymentAuthParam>)

data class PaymentAuthParam(val key: String?, val value: String?)

/** The bank's answer to a payment asked again: its code and the payment's state. */
data class GetPaymentResult(val code: String?, val details: GetPaymentDetails?)

/** The payment asked again: its [status], the [key] to ask with and the seconds to wait ([delay]). */
data class GetPaymentDetails(val paymentId: String?, val status: String?, val key: String?, val delay: Int?)

/** What follows an executed payment. */
sealed class NextStep {
    /** The answer cannot be read. */
    object FatalStep : NextStep()

    /** The bank is still working: the payment is asked again after its delay. */
    object WaitStep : NextStep()

    /** A (new) code was sent. */
    object OtpStep : NextStep()

    /** The code was refused ([code] tells how). */
    object ResultStep : NextStep()

    /** The payment went through: its success is shown (and shown again on a retry). */
    object RetryStep : NextStep()

    /** The card refused the payment: shown with the card. */
    class StatusStep(val message: String) : NextStep()

    /** The bank refused the payment. */
    class ErrorStep(val message: String) : NextStep()
}

/** What the state of a payment asked again means. */
sealed class GetPaymentState {
    object PendingState : GetPaymentState()
    object Fatal : GetPaymentState()
    object ReadyState : GetPaymentState()
    object InProgress : GetPaymentState()
    object OtpErrorState : GetPaymentState()
    object ConfirmedState : GetPaymentState()
    class OpenStatus(val message: String) : GetPaymentState()
    class ErrorState(val message: String) : GetPaymentState()
}

/** The bank's calls of the SMS code screen: the payment executed (with its code) and asked again. */
class PaymentGateway internal constructor(private val service: VendorPaymentService) {

    /** Executes [paymentId]; with no [body] the bank sends a new code. */
    suspend fun execute(paymentId: String, body: VendorPaymentExecutedBody?): ExecutePaymentResult {
        val answer = service.paymentExecuted(paymentId, VendorPaymentExecutedBodyDto(body?.authCode.orEmpty()))
        val data = answer.result?.data
        return ExecutePaymentResult(answer.result?.result?.code ?: answer.error?.code, data?.let {
            PaymentDetails(
                it.id ?: paymentId, PaymentOrderType.values().firstOrNull { type -> type.name == it.state },
                it.authorization?.let { auth -> PaymentAuth(auth.timeout, auth.info.orEmpty().map { p -> PaymentAuthParam(p.key, p.value) }) },
                it.validityKey, it.responseDelay
            )
        })
    }

    /** Asks the bank for the state of [paymentId], with the [key] its execution gave. */
    suspend fun getPaymentResult(paymentId: String, key: String): GetPaymentResult {
        val answer = service.getPayment(paymentId, key)
        val data = answer.result?.data
        return GetPaymentResult(answer.result?.result?.code ?: answer.error?.code, data?.let {
            GetPaymentDetails(it.paymentId ?: paymentId, it.state, it.validityKey ?: key, it.responseDelay)
        })
    }
}

/** Reads the bank's answers: what the screen does next, with the texts it shows for a refusal. */
class PaymentStateInteractor(private val source: StringResources) {

    fun resolve(orderType: PaymentOrderType?, code: String?): NextStep = when {
        code in CODE_ERRORS -> NextStep.ResultStep
        orderType == PaymentOrderType.AUTHORIZATION -> NextStep.OtpStep
        orderType == PaymentOrderType.PROCESSING -> NextStep.WaitStep
        orderType == PaymentOrderType.EXECUTED -> NextStep.RetryStep
        orderType == PaymentOrderType.REJECTED -> NextStep.StatusStep(source.blockedMessage)
        orderType == null && code != null -> NextStep.ErrorStep(source.vendorErrorMessage)
        else -> NextStep.FatalStep
    }

    fun resolve(status: String?, responseCode: String?): GetPaymentState = when {
        responseCode in CODE_ERRORS -> GetPaymentState.OtpErrorState
        status == PaymentOrderType.EXECUTED.name -> GetPaymentState.ReadyState
        status == PaymentOrderType.PROCESSING.name -> GetPaymentState.InProgress
        status == PaymentOrderType.CREATED.name -> GetPaymentState.PendingState
        status == PaymentOrderType.AUTHORIZATION.name -> GetPaymentState.ConfirmedState
        status == PaymentOrderType.REJECTED.name -> GetPaymentState.OpenStatus(source.blockedMessage)
        status == null && responseCode != null -> GetPaymentState.ErrorState(source.vendorErrorMessage)
        else -> GetPaymentState.Fatal
    }

    private companion object {
        /** The code refused (SVCP.01203 blocks the payment, the others ask for the code again). */
        val CODE_ERRORS = setOf("SVCP.01203", "SVCP.01204", "SVCP.01205", "SVCP.01206")
    }
}
