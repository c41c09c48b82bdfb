/*
 * A no-argument action that launches StartExecCoroutine on the view model's background context
 * within the view model's coroutine scope. The new job is stored in viewModel.job, replacing any
 * job stored there before.
 */
package vendor.payment.step.presentation

import java.math.BigDecimal
import kotlinx.coroutines.launch

class StartExecAction(val viewModel: PaymentViewModel, val sourceAccount: String?, val targetAccount: String?, val amount: BigDecimal?, val fee: BigDecimal?) : () -> Unit {
    public override operator fun invoke() {
    viewModel.job = viewModel.coroutineScope.launch(viewModel.backgroundContext) {
        StartExecCoroutine(this@StartExecAction)(this)
    }
}
}
