/*
 * Zero-argument callback that sends LimitsUiEvent to the presenter; LoadLimitsCoroutine passes it
 * to ViewUtils.showError.
 */
package app.moneytransfers.betweenaccounts.commission

import app.moneytransfers.betweenaccounts.events.LimitsUiEvent
import kotlin.jvm.internal.Lambda

class SetStateAction(
    private val viewModel: TransferConfirmPresenter
) : Lambda<Unit>(0), () -> Unit {

    override fun invoke() {
        viewModel.sendEvent(LimitsUiEvent)
    }

}
