/*
 * Coroutine body for StartExecAction that passes the action's source account, target account,
 * amount and fee to startExecState.
 */
package vendor.payment.step.presentation

import kotlinx.coroutines.CoroutineScope

class StartExecCoroutine(private val action: StartExecAction) {
    suspend operator fun invoke(scope: CoroutineScope) {
    action.viewModel.startExecState(action.sourceAccount, action.targetAccount, action.amount, action.fee)
}
}
