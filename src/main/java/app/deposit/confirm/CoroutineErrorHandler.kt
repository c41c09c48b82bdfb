/*
 * Handles uncaught coroutine failures for the presenter: each exception is logged through Timber
 * and the screen is put back into the idle effect.
 */
package app.deposit.confirm

import app.deposit.effect.IdleEffect
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import timber.log.Timber

class CoroutineErrorHandler(
    key: CoroutineContext.Key<*>,
    private val viewModel: DepositOpenPresenter
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, e: Throwable) {
        Timber.e(e)
        viewModel.updateState(IdleEffect)
    }
}
