/*
 * Coroutine exception handler that calls logSuccess with no message and sends LimitsUiEvent before
 * logging the exception, unlike the other handlers here, which log first and call logFailure.
 */
package app.moneytransfers.betweenaccounts.commission

import timber.log.Timber
import app.moneytransfers.betweenaccounts.events.LimitsUiEvent
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class TransferErrorHandler(
    key: CoroutineContext.Key<*>,
    private val viewModel: TransferConfirmPresenter
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        viewModel.logSuccess(null)
        viewModel.sendEvent(LimitsUiEvent)
        Timber.e(exception)
    }
}
