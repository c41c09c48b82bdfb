package fenletix.viewmodel

import fenletix.screen.state.ErrorReducer
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import logging.api.AppLogger

/*
 * Обработчик ошибок
 * */
class SettingsExceptionHandler(
    key: CoroutineContext.Key<*>,
    private val viewModel: TelvoLinViewModel
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    /**
     * Logs the failure, then moves the screen to its error state instead of letting the coroutine
     * crash.
     */
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        AppLogger.e(exception)

        viewModel applyResult ErrorReducer
    }
}
