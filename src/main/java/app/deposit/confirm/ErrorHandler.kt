/*
 * Handles coroutine exceptions for DepositOpenPresenter by logging the throwable through Timber
 * and applying IdleEffect. It must be built with CoroutineExceptionHandler.Key for a coroutine to
 * use it as its handler.
 */
package app.deposit.confirm

import timber.log.Timber
import app.deposit.effect.IdleEffect
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class ErrorHandler(key: CoroutineContext.Key<*>, private val viewModel: DepositOpenPresenter) :
    AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Timber.e(exception)
        viewModel.updateState(IdleEffect)
    }
}
