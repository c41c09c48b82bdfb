/*
 * A no-argument callback that puts the given view model into its fatal state.
 */
package app.payment.otp

class ViewModelCleanupAction(private val viewModel: VendorPaymentOtpViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.setFatalState()
    }

}
