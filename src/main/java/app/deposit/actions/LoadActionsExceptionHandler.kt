/*
 * Handles uncaught failures of action loading by logging the exception and reducing
 * ClearErrorsUpdate into the deposit view model.
 */
package app.deposit.actions

import kotlinx.coroutines.CoroutineExceptionHandler
import app.finance.navigation.ClearErrorsUpdate
import timber.log.Timber
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

/**
 * Built with CoroutineExceptionHandler's key so coroutine contexts treat it as their exception
 * handler.
 */
class LoadActionsExceptionHandler(
    key: CoroutineContext.Key<*>,
    private val viewModel: DepositViewModel
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Timber.e(exception)
        viewModel.reduce(ClearErrorsUpdate)
    }
}
