/*
 * Handles uncaught exceptions from the account-code coroutine: it logs them with Timber and
 * replaces the view model's state with the failed state through updateState.
 */
package app.ui.finance.credit.maps

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import timber.log.Timber

class ShowFinanceDetailsExceptionHandler(
    private val viewModel: DetailsViewModel
) : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Timber.e(exception)
        viewModel.updateState(viewModel.failedInteractor.failedState())
    }

}
