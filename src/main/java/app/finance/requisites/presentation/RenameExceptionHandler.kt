/*
 * Coroutine exception handler for rename work: it logs the failure, sets the presenter's state to
 * Failed, then calls resetState.
 */
package app.finance.requisites.presentation

import app.tortelin.view.RenameState
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import timber.log.Timber

/**
 * Coroutines look their handler up under CoroutineExceptionHandler.Key, so this element gets
 * uncaught exceptions only when that key is passed in.
 */
class RenameExceptionHandler(
    key: CoroutineContext.Key<*>,
    private val viewModel: RequisitesPresenter
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Timber.e(exception)
        viewModel.setState(RenameState.Failed)
        viewModel.resetState()
    }

}
