/*
 * Waits the delay given in the payment details, then reloads the payment result and passes it to
 * handleStatus. Before waiting it sets retryAction, so a retry repeats that reload in a new job on
 * scope.
 */
package app.payment.otp

import app.payment.processing.ExecutePaymentResult as PaymentOrderResult
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal suspend fun OtpViewModel.execPaymentDelay(paymentState: PaymentOrderResult) {
    val details = paymentState.details
    val paymentId = details?.paymentId
    // Missing details or paymentId throws before retryAction is set.
    if (details == null || paymentId == null) {
        throw IllegalStateException("Create payment paymentId is null")
    }
    val key = details.validityKey ?: throw IllegalStateException("ValidityKey key for processing is null")

    // Retry reloads the payment result in a new job
    retryAction = {
        job = scope.launch(exceptionHandler()) {
            val newPaymentState = vendorPaymentInteractor.getPaymentResult(paymentId, key)
            handleStatus(newPaymentState)
        }
    }

    val delaySeconds = details.delaySeconds
    if (delaySeconds != null) {
        // Seconds become milliseconds, so 3 waits 3000 ms; a null delay skips the wait.
        delay(delaySeconds * 1000L)
    }

    val newPaymentState = vendorPaymentInteractor.getPaymentResult(paymentId, key)
    handleStatus(newPaymentState)
}
