/*
 * Handles a failure of the coroutine that fetches action links in ProductInfoViewModel.setup. It
 * logs the exception, then applies ClearErrorsUpdate to the screen state, so the exception stops
 * here and goes no further up.
 */
package app.productinfo.viewmodel

import timber.log.Timber
import app.finance.navigation.ClearErrorsUpdate
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class LoadActionsExceptionHandler(
        key: CoroutineContext.Key<*>,
        private val viewModel: ProductInfoViewModel
) :
    CoroutineExceptionHandler, AbstractCoroutineContextElement(key) {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Timber.e(exception)
        viewModel.applyStateChange(ClearErrorsUpdate)
    }
}
