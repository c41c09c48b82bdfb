/*
 * An action that restarts repeated execution for the paymentId in the view model's current
 * payData.
 */
package app.payment.otp

internal class StateChangedAction(
    private val viewModel: VendorPaymentOtpViewModel
) : () -> Unit {

    override fun invoke() {
        viewModel.startRepeatExec(viewModel.payData.paymentId)
    }
}
