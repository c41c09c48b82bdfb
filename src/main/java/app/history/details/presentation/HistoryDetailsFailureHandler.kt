/*
 * A coroutine exception handler that logs failures and then resets the view model with ResetStep.
 * An ErrorResultException with status 401 whose error code counts as a timeout returns early with
 * no log and no reset. Every other exception is logged through Timber before the reset.
 */
package app.history.details.presentation

import app.errors.isTimeoutError
import app.chronology.details.flow.ResetStep
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import ru.teltarel.mbdg.android.network_sdk.ErrorResultException
import timber.log.Timber

internal class HistoryDetailsFailureHandler(
    key: CoroutineContext.Key<*>,
    private val viewModel: HistoryDetailsViewModel,
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        if (exception is ErrorResultException) {
            // Only a 401 gets the timeout check; for every other status the exception is logged
            // and the state is reset.
            if (exception.statusCode == 401) {
                // a timed-out session is neither logged nor changes the state
                val timeout = exception.errorResult?.error?.code.isTimeoutError
                if (timeout) return
                Timber.e(exception)
            } else {
                Timber.e(exception)
            }
        } else {
            Timber.e(exception)
        }
        viewModel.reduceState(ResetStep)
    }

}
