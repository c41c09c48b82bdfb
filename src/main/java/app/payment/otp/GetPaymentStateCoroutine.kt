/*
 * Fetches a payment's result once, after an optional delay in seconds, and hands it to the view
 * model's status handler. A missing key or paymentId throws IllegalStateException first.
 */
package app.payment.otp

import kotlinx.coroutines.delay
import app.payment.processing.GetPaymentResult

class GetPaymentStateCoroutine(
    val viewModel: VendorPaymentOtpViewModel,
    val request: GetPaymentResult
) {

    suspend fun execute() {
        val key = request.details?.key
            ?: throw IllegalStateException("Valid key activity is null for processing")
        val paymentId = request.details?.paymentId
            ?: throw IllegalStateException("PaymentId for get is null")
        // This is stored before the wait, so a later retry reuses the same paymentId and key
        // without the delay.
        viewModel.retryAction = PaymentStateJobLauncher(this, paymentId, key)
        request.details?.delay?.apply {
            // A delay of 3 waits 3000 ms.
            delay(this.toLong() * 1000)
        }
        val result = viewModel.vendorPaymentInteractor.getPaymentResult(paymentId = paymentId, key = key)
        viewModel.handleStatus(payment = result)
    }
}
