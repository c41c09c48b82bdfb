/*
 * Runs a payment for the current session, first reporting the session id to the antifraud handler,
 * and passes the result or caught exception to handleResult.
 */
package app.moneytransfers.betweenaccounts.commission

import app.auth.token.AntifraudHandlerImpl
import app.moneytransfers.betweenaccounts.events.ProgressUiEvent
import app.productinfo.binders.createEmptyResult

class MakeTransferCoroutine(
    private val viewModel: TransferConfirmPresenter
) {
    suspend operator fun invoke() {
        viewModel.sendEvent(ProgressUiEvent)
        // Unlike the payment call, this !! and the antifraud cast run outside the try, so their
        // failures escape invoke instead of reaching handleResult.
        val sessionId = viewModel.sessionInfo.sessionId!!
        (viewModel.antifraud as AntifraudHandlerImpl)
            .reportId(sessionId)
        // Pairs the payment result with the exception it failed with, if any.
        val (result, error) = try {
            Pair(
                viewModel.interactor.executePayment(
                    sessionId,
                    createEmptyResult()
                ),
                null
            )
        } catch (e: Exception) {
            Pair(null, e)
        }
        viewModel.handleResult(result, error)
    }
}
