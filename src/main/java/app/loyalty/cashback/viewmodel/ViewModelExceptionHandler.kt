/*
 * Coroutine exception handler that forwards each uncaught exception to the categories view model's
 * handleError, without logging anything itself.
 */
package app.loyalty.cashback.viewmodel

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class ViewModelExceptionHandler(
    key: CoroutineContext.Key<*>,
    private val viewModel: CategoriesViewModel
) :
    AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        viewModel.handleError(exception)
    }
}
