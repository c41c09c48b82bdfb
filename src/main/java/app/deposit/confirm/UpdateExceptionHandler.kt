/*
 * Used by DepositConfirmViewModel.updateIssue. It handles exceptions from that coroutine by
 * logging them through Timber and applying ErrorReducer to the view model's state, the same as
 * ExecuteExceptionHandler.
 */
package app.deposit.confirm

import timber.log.Timber
import app.deposit.state.ErrorReducer
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class UpdateExceptionHandler(key: CoroutineContext.Key<*>, private val viewModel: DepositConfirmViewModel) :
    AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Timber.e(exception)
        viewModel.updateState(ErrorReducer)
    }
}
