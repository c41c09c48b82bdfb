package app.deposit.confirm

import app.deposit.effect.IdleEffect
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import logging.AppLogger

/**
 * Logs the failure and returns DepositOpenPresenter to IdleEffect instead of an error state. The
 * key must be CoroutineExceptionHandler.Key.
 */
class ErrorHandler(key: CoroutineContext.Key<*>, private val viewModel: DepositOpenPresenter) :
    AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        AppLogger.instance.e(exception)
        viewModel.updateState(IdleEffect)
    }
}
