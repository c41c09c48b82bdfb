/*
 * Logs a failure in the links-fetch coroutine, then reduces ClearErrorsUpdate on the
 * SavingViewModel.
 */
package app.productinfo.savinginfo.model

import app.finance.navigation.ClearErrorsUpdate
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import timber.log.Timber

class ActionsErrorHandler(
    key: CoroutineContext.Key<*>,
    private val viewModel: SavingViewModel
): AbstractCoroutineContextElement(key), CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Timber.e(exception)
        // reduce does nothing while the view model's state value is null.
        viewModel.reduce(ClearErrorsUpdate)
    }
}
