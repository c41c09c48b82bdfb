/*
 * Fetches fees through the presenter and branches on the LimitResult case; a result that is none
 * of the three checked types matches no branch and does nothing.
 */
package app.moneytransfers.betweenaccounts.commission

import app.dto.switchmap.LimitResult
import app.moneytransfers.betweenaccounts.events.ExceptionUiEvent
import app.ui.util.ViewUtils

class LoadLimitsCoroutine(
    private val viewModel: TransferConfirmPresenter
) {
    suspend operator fun invoke() {
        val result = viewModel.fetchFees()
        if (result is LimitResult.LimitsSuccess) viewModel.limit = result.limit
        else if (result is LimitResult.ErrorResult) viewModel.sendEvent(ExceptionUiEvent(result.error))
        else if (result is LimitResult.FailureResult) {
            viewModel.logSuccess(result.message)
            // The SetStateAction passed here is a callback that sends LimitsUiEvent to the
            // presenter.
            ViewUtils.showError(result.message, SetStateAction(viewModel))
        }
    }
}
