package app.loyalty.manage.connect

import common.util.core.error.handleError
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

internal class ViewModelExceptionHandler(
    key: CoroutineContext.Key<*>,
    val viewModel: CardActivationPresenter,
    val contextName: String
) : CoroutineExceptionHandler, AbstractCoroutineContextElement(key) {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // Passes the exception to Timber.e first, then to handleError, whose callbacks either
        // dispatch Retry or log the error.
        timber.log.Timber.e(exception)
        handleError(exception, HandlerEventLambda(this), HandlerErrorLogLambda(exception, this))
    }
}
