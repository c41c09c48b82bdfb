/*
 * Handles uncaught failures of status loading by logging the exception and posting
 * LoadState.LOADED to the view model's effects.
 */
package app.deposit.actions

import kotlinx.coroutines.CoroutineExceptionHandler
import app.history.domain.LoadState
import timber.log.Timber
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

/**
 * Built with CoroutineExceptionHandler's key; after a failure, effects observers see loading as
 * finished rather than left in progress.
 */
class LoadStatusExceptionHandler(
    key: CoroutineContext.Key<*>,
    private val viewModel: DepositViewModel
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Timber.e(exception)
        viewModel.effects.postValue(LoadState.LOADED)
    }
}
