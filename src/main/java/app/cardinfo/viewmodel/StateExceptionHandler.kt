/*
 * Exception handler for the history scope: it logs the failure and sets loadState to LOADED, so a
 * failed page load does not leave the screen loading.
 */
package app.cardinfo.viewmodel

import app.history.domain.LoadState
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import timber.log.Timber

internal class StateExceptionHandler(
    @JvmField val viewModel: CardInfoViewModel
) : CoroutineExceptionHandler, AbstractCoroutineContextElement(CoroutineExceptionHandler) {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Timber.e(exception)
        // postValue is used because the history scope runs on Dispatchers.IO.
        viewModel.loadState.postValue(LoadState.LOADED)
    }
}
