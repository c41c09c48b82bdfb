/*
 * Logs any uncaught coroutine failure and folds a failed state into the card requisites view
 * model.
 */
package belbetia.presentation.viewmodel

import belbetia.state.FailedReducer
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import timber.log.Timber

/**
 * Обработчик ошибок при загрузке реквизитов
 */
internal class BelbeTiaExceptionHandler(
    key: CoroutineContext.Key<*>,
    private val viewModel: BelbeTiaViewModel,
    private val showError: Boolean
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Timber.e(exception)
        // showError is true only for a request carrying a confirmation code, so the failed state
        // tells a failed first load apart from a failed code check.
        viewModel.updateState(FailedReducer(showError))
    }
}
