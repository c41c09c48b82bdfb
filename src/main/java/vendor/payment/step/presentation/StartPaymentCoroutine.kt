/*
 * Coroutine body that reaches the payment action through the step action's parent and starts
 * creating a payment step for its payment id.
 */
package vendor.payment.step.presentation

import kotlinx.coroutines.CoroutineScope

class StartPaymentCoroutine(private val action: StartPaymentStepAction) {
    suspend operator fun invoke(scope: CoroutineScope) {
    val payment = action.parent.action
    payment.viewModel.startCreatePaymentStep(payment.paymentId)
}
}
