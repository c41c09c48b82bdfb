/*
 * Acts as a coroutine exception handler for the transfer step: it logs the exception, records a
 * failure with no message, and sends ErrorUiEvent rather than reopening the confirm step.
 */
package app.moneytransfers.betweenaccounts.commission

import timber.log.Timber
import app.moneytransfers.betweenaccounts.events.ErrorUiEvent
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class MakeTransferErrorHandler(
    key: CoroutineContext.Key<*>,
    private val viewModel: TransferConfirmPresenter
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Timber.e(exception)
        viewModel.logFailure(null)
        viewModel.sendEvent(ErrorUiEvent)
    }
}
