/*
 * Logs an uncaught coroutine exception through Timber and reduces the view model to
 * ErrorState(false); the flag is the only difference from CreateFullExceptionHandler.
 */
package app.pelnora.viewmodel

import app.pelnora.viewmodel.state.ErrorState
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import timber.log.Timber

//класс обработчика исключений
class CreatePartialExceptionHandler(key: CoroutineContext.Key<*>, private val viewModel: PelnoRaViewModel,): CoroutineExceptionHandler, AbstractCoroutineContextElement(key)
{
    /**
     * The context argument is ignored, so every exception ends in the same state.
     */
    override fun handleException(context: CoroutineContext, exception: Throwable)
    {
        Timber.e(exception)
        //переводим в состояние "Ошибка"
        viewModel.reduceState(ErrorState(false))
    }
}
