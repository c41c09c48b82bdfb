/*
 * Logs an uncaught coroutine exception through Timber and reduces the view model to
 * FallbackErrorState, which takes no flag, unlike the ErrorState set by the create handlers.
 */
package app.pelnora.viewmodel

import app.pelnora.viewmodel.state.FallbackErrorState
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import timber.log.Timber

//класс обработчика исключений
class CreatePartialFallbackHandler(key: CoroutineContext.Key<*>, private val viewModel: PelnoRaViewModel,): CoroutineExceptionHandler, AbstractCoroutineContextElement(key)
{
    override fun handleException(context: CoroutineContext, exception: Throwable)
    {
        // Logging first keeps the trace even if the state change itself throws.
        Timber.e(exception)
        //переводим в состояние запасного потока исключений
        viewModel.reduceState(FallbackErrorState)
    }
}
