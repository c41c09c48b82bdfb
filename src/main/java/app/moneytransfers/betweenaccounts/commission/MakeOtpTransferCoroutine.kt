/*
 * Executes a one-time-code payment using the authorization from the presenter's last result, and
 * passes either the result or the caught exception to handleResult.
 */
package app.moneytransfers.betweenaccounts.commission

import app.moneytransfers.betweenaccounts.events.ErrorUiEvent
import app.moneytransfers.betweenaccounts.events.ProgressUiEvent
import app.transfer.interactor.ExecuteRequest

class MakeOtpTransferCoroutine(
    private val viewModel: TransferConfirmPresenter,
    private val otpCode: String
) {
    suspend operator fun invoke() {
        val authorization = viewModel.lastResult?.executeData?.authorization
        val method = authorization?.method
        // Both the authorization and its method are needed to build the request; if either is
        // null, only ErrorUiEvent is sent and no payment is attempted.
        if (authorization == null || method == null) viewModel.sendEvent(ErrorUiEvent)
        else {
            viewModel.sendEvent(ProgressUiEvent)
            // Pairs the payment result with the exception it failed with, if any.
            val (result, error) = try {
                // A null session id throws inside the try, so it reaches handleResult as the
                // error.
                Pair(
                    viewModel.interactor.executePayment(
                        viewModel.sessionInfo.sessionId!!,
                        ExecuteRequest(authorization.id, otpCode, method)
                    ),
                    null
                )
            } catch (e: Exception) {
                Pair(null, e)
            }
            viewModel.handleResult(result, error)
        }
    }
}
