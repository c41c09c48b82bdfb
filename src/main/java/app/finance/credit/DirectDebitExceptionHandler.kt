package app.finance.credit

import app.finance.products.ui.actions.Dismiss
import app.finance.products.ui.actions.HideLoading
import app.finance.products.ui.actions.ShowErrorMessage
import app.utils.CommonUtils
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlin.coroutines.CoroutineContext
import app.AppLogger

/**
 * Logs every uncaught exception. Cancellation only hides loading; any other failure shows the
 * default error, then dismisses, in that order.
 */
class DirectDebitExceptionHandler(private val viewModel: DirectDebitCancelPresenter) :
    AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        AppLogger.e(exception)
        if (CommonUtils.isCancellation(exception)) viewModel.cancelCredit(HideLoading)
        else {
            viewModel.cancelCredit(ShowErrorMessage(viewModel.screen.errorTitle, viewModel.screen.defaultErrorMessage))
            viewModel.cancelCredit(Dismiss)
        }
    }
}
