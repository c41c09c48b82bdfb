/*
 * Handles uncaught coroutine exceptions by logging them, clearing the model's error code and
 * posting Failure. It then passes the exception to ViewUtils with a retry action that shows the
 * model's error.
 */
package app.replenishment.credit.coroutines

import app.ui.util.ViewUtils
import timber.log.Timber
import replenishment.credit.ui.CreditUiEvent

class CoroutineErrorHandler(
    key: kotlin.coroutines.CoroutineContext.Key<*>,
    val viewModel: ScreenModel
) : kotlinx.coroutines.CoroutineExceptionHandler, kotlin.coroutines.AbstractCoroutineContextElement(key) {

    override fun handleException(context: kotlin.coroutines.CoroutineContext, exception: Throwable) {
        Timber.e(exception)
        viewModel.setErrorCode(null)
        viewModel.postEvent(CreditUiEvent.Failure)
        ViewUtils.handleError(exception, ErrorRetryAction(this))
    }
}
