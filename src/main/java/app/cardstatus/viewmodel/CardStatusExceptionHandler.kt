/*
 * Coroutine exception handler for card status updates: it logs the throwable with Timber, then
 * sets the view model's state to Failure and right away back to Idle.
 */
package app.cardstatus.viewmodel

import app.card.state.action.CardStatusState
import kotlinx.coroutines.CoroutineExceptionHandler
import timber.log.Timber
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

/**
 * The key decides which context slot this element fills; the view model passes
 * CoroutineExceptionHandler.Key so launch treats it as the handler.
 */
class CardStatusExceptionHandler(
    key: CoroutineContext.Key<*>,
    private val viewModel: CardStatusViewModel
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Timber.e(exception)
        // Failure is set before showIdle replaces it with Idle.
        viewModel.setState(CardStatusState.Failure)
        viewModel.showIdle()
    }
}
