package app.deposit.replenish

import timber.log.Timber
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import ru.teltarel.mbdg.android.network_sdk.ErrorResultException
import app.bottomsheet.BottomSheetFactory

/**
 * Coroutine exception handler that hands uncaught failures to the view model; the caller supplies
 * the context key.
 */
class ExceptionHandler(
    key: CoroutineContext.Key<*> = CoroutineExceptionHandler,
    private val viewModel: ReplenishDepositViewModel
): AbstractCoroutineContextElement(key), CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // a 401 with an ignored error code is dropped: it is not logged and the state is kept
        val isKnownApiError = isKnownApiError(exception)

        if (isKnownApiError) return

        Timber.e(exception)

        // Any other failure is logged first, then the flow is dismissed.
        viewModel.updateState(ViewAction.Dismiss)
    }

    /**
     * returns true for a 401 error whose error code is ignored;
     * such errors are neither logged nor lead to dismissal
     */
    private fun isKnownApiError(exception: Throwable): Boolean {
        var known = false
        if (exception is ErrorResultException) {
            if (exception.statusCode == 401) {
                // A missing error result, error or code passes null to isIgnoredCode.
                val code = exception.errorResult?.error?.code
                known = BottomSheetFactory.isHandledErrorCode(code)
            }
        }
        return known
    }
}
