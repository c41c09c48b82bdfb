/*
 * A no-argument callback that sets the given view model to idle through setIdle.
 */
package app.payment.otp

class ViewModelResetAction(private val viewModel: VendorPaymentOtpViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.setIdle()
    }

}
