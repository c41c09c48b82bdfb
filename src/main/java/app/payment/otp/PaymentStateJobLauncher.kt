/*
 * A retry action that launches a new status fetch in the view model's scope, using its exception
 * handler and no delay.
 */
package app.payment.otp

import kotlinx.coroutines.launch

class PaymentStateJobLauncher(
    val owner: GetPaymentStateCoroutine,
    val paymentId: String,
    val key: String
) : () -> Unit {
    override fun invoke() {
        val job = owner
            .viewModel
            .scope
            .launch(
                context = (owner.viewModel.exceptionHandler()),
                block = { owner.viewModel.handleStatus(owner.viewModel.vendorPaymentInteractor.getPaymentResult(paymentId, key)) })
        // The launched job is kept on the view model so it holds a reference to the running fetch.
        owner.viewModel.job = job
    }
}
