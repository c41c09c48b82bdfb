package app.payment.otp

// Retry body for the get-payment state: reloads the payment result and hands it to the view model
internal class PaymentStateJobLauncher(
    val viewModel: OtpViewModel,
    val paymentId: String,
    val key: String
) {
    suspend fun execCoroutine() {
        // Polls once with no delay; handleStatus applies the result to the view model.
        val paymentState = viewModel.vendorPaymentInteractor.getPaymentResult(paymentId, key)
        paymentState.handleStatus(viewModel)
    }
}
