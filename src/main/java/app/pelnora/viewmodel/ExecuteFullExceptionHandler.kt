/*
 * Logs an uncaught coroutine exception through Timber and reduces the view model to
 * FallbackErrorState, as CreatePartialFallbackHandler does; it sits in the coroutine context under
 * the key given to its constructor.
 */
package app.pelnora.viewmodel

import app.pelnora.viewmodel.state.FallbackErrorState
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import timber.log.Timber

//класс обработчика исключений
class ExecuteFullExceptionHandler(key: CoroutineContext.Key<*>, private val viewModel: PelnoRaViewModel,): CoroutineExceptionHandler, AbstractCoroutineContextElement(key)
{
    override fun handleException(context: CoroutineContext, exception: Throwable)
    {
        Timber.e(exception)
        //переводим в состояние запасного потока исключений
        viewModel.reduceState(FallbackErrorState)
    }
}
