/*
 * Turns uncaught coroutine failures in the direct-debit cancel flow into presenter updates. Every
 * exception is logged first. A cancellation only hides the loading indicator. Any other failure
 * shows the screen's default error message and then dismisses.
 */
package app.finance.credit

import timber.log.Timber
import app.finance.products.ui.actions.Dismiss
import app.finance.products.ui.actions.HideLoading
import app.finance.products.ui.actions.ShowErrorMessage
import app.utils.CommonUtils
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlin.coroutines.CoroutineContext

class DirectDebitExceptionHandler(private val viewModel: DirectDebitCancelPresenter) :
    AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Timber.e(exception)
        // A cancellation is treated as an expected stop, so it gets no error message and no
        // dismiss.
        if (CommonUtils.isCancellation(exception)) viewModel.applyUpdate(HideLoading)
        else {
            viewModel.applyUpdate(ShowErrorMessage(viewModel.screen.errorTitle, viewModel.screen.defaultErrorMessage))
            viewModel.applyUpdate(Dismiss)
        }
    }
}
