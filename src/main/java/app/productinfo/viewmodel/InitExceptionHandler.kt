/*
 * Handles uncaught failures in the history paging scope created by ProductInfoViewModel.setup. It
 * logs the exception and posts LOADED to the view model's loading state, so that state does not
 * stay mid-load after an error.
 */
package app.productinfo.viewmodel

import timber.log.Timber
import app.history.domain.LoadState
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class InitExceptionHandler(
        key: CoroutineContext.Key<*>,
        private val viewModel: ProductInfoViewModel
) :
    CoroutineExceptionHandler, AbstractCoroutineContextElement(key) {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Timber.e(exception)
        // postValue is used rather than setValue because this handler runs on a
        // Dispatchers.Default thread.
        viewModel.loadingState.postValue(LoadState.LOADED)
    }
}
