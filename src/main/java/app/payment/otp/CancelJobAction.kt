/*
 * An invocable action that clears the view model's job reference.
 */
package app.payment.otp

class CancelJobAction(
    private val viewModel: VendorPaymentOtpViewModel
) : () -> Unit {

    override fun invoke() {
        viewModel.job = null
    }
}
