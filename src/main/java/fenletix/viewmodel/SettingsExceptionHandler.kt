/*
 * Coroutine exception handler that logs an uncaught failure with Timber, then moves the view
 * model's screen state through ErrorReducer.
 */
package fenletix.viewmodel

import timber.log.Timber
import fenletix.screen.state.ErrorReducer
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

/*
 * Обработчик ошибок
 * */
class SettingsExceptionHandler(
    key: CoroutineContext.Key<*>,
    private val viewModel: TelvoLinViewModel
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Timber.e(exception)

        // Goes through applyResult, so nothing changes if the state holds null.
        viewModel applyResult ErrorReducer
    }
}
