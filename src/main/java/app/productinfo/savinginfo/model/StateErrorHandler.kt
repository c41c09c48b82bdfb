/*
 * Logs a failure in the history paging scope, then marks the view model's status LOADED. It uses
 * postValue because that scope runs on Dispatchers.Default.
 */
package app.productinfo.savinginfo.model

import app.history.domain.LoadState
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import timber.log.Timber

class StateErrorHandler(
    key: CoroutineContext.Key<*>,
    private val viewModel: SavingViewModel
): AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Timber.e(exception)
        viewModel.status.postValue(LoadState.LOADED)
    }
}
