/*
 * Acts as a coroutine exception handler that logs an uncaught exception, records a failure with no
 * message on the presenter, and then reopens the confirm step instead of showing an error event.
 */
package app.moneytransfers.betweenaccounts.commission

import timber.log.Timber
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class LimitsErrorHandler(
    key: CoroutineContext.Key<*>,
    private val viewModel: TransferConfirmPresenter
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Timber.e(exception)
        viewModel.logFailure(null)
        viewModel.openConfirm()
    }

}
