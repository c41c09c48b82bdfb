/*
 * Zero-argument callback that reopens the confirm step on the given presenter when invoked.
 */
package app.moneytransfers.betweenaccounts.commission

import kotlin.jvm.internal.Lambda

class ReloadStateAction(
    private val viewModel: TransferConfirmPresenter
) : Lambda<Unit>(0), () -> Unit {

    override fun invoke() {
        viewModel.openConfirm()
    }

}
