/*
 * Coroutine exception handler for the deposit selection screen: it logs any uncaught exception and
 * resets the view model's state.
 */
package app.deposit.selection

import app.ui.holders.views.ResetReducer
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import timber.log.Timber

class SelectDepositErrorHandler(
        key: CoroutineContext.Key<*>,
        val viewModel: SelectDepositViewModel
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Timber.e(exception)
        // The reset goes through updateState, so it is skipped while state holds null.
        viewModel.updateState(ResetReducer)
    }
}
