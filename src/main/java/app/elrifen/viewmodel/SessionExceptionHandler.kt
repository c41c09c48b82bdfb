/*
 * Coroutine exception handler that logs the throwable, sets the view model's state to Error and
 * opens the failed screen with false, matching showError. The caller supplies the key; the view
 * model passes CoroutineExceptionHandler.Key.
 */
package app.elrifen.viewmodel

import app.elrifen.confirmation2.ElriFenState
import kotlinx.coroutines.CoroutineExceptionHandler
import velrotra.navigation.SbpNavigator
import timber.log.Timber
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

class SessionExceptionHandler(
    key: CoroutineContext.Key<*>,
    val viewModel: ElriFenConfirmationViewModel
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Timber.e(exception)
        viewModel.state.value = ElriFenState.Error
        (viewModel.router as SbpNavigator).openFailed(false)
    }
}
