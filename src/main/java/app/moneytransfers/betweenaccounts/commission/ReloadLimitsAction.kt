/*
 * Zero-argument callback that reaches the presenter through the given GetCommissionCoroutine and
 * reopens the confirm step.
 */
package app.moneytransfers.betweenaccounts.commission

import kotlin.jvm.internal.Lambda

class ReloadLimitsAction(
    private val limitsController: GetCommissionCoroutine
) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        limitsController.viewModel.openConfirm()
    }

}
