/*
 * Logs an uncaught coroutine exception through Timber and reduces the view model to
 * ErrorState(true), the same state createFullCoroutine sets itself when the issue response carries
 * no data.
 */
package app.pelnora.viewmodel

import app.pelnora.viewmodel.state.ErrorState
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import timber.log.Timber

//класс обработчика исключений
class CreateFullExceptionHandler(key: CoroutineContext.Key<*>, private val viewModel: PelnoRaViewModel): CoroutineExceptionHandler, AbstractCoroutineContextElement(key)
{
    override fun handleException(context: CoroutineContext, exception: Throwable)
    {
        Timber.e(exception)
        //переводим в состояние "Ошибка"
        viewModel.reduceState(ErrorState(true))
    }
}
