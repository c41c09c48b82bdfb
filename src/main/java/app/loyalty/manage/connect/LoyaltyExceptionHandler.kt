package app.loyalty.manage.connect

import common.util.core.error.handleError
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

internal class LoyaltyExceptionHandler(
    key: CoroutineContext.Key<*>,
    val viewModel: CardActivationPresenter,
    val contextName: String
) : CoroutineExceptionHandler, AbstractCoroutineContextElement(key) {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // Reports the exception to Timber.e first, then to handleError with callbacks that
        // dispatch Retry or log it.
        timber.log.Timber.e(exception)
        handleError(exception, ViewModelEventLambda(this), ErrorLogLambda(exception, this))
    }
}
