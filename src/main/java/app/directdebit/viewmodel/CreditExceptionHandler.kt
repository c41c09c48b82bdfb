/*
 * Handles coroutine exceptions by logging them through Timber and passing them to handleError with
 * two callbacks on the shared DirectDebitModel: one sends CommissionResult, the other reloads.
 */
package app.directdebit.viewmodel

import app.directdebit.ui.CommissionResult
import core.util.handleError
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import timber.log.Timber

/**
 * The key goes straight to AbstractCoroutineContextElement, so the caller chooses the context key.
 */
internal class CreditExceptionHandler(
        key: CoroutineContext.Key<*>,
        private val viewModel: DirectDebitModel
) : CoroutineExceptionHandler, AbstractCoroutineContextElement(key) {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Timber.e(exception)
        handleError(exception, {
            viewModel.sendEvent(CommissionResult)
        }) { viewModel.reload() }
    }
}
