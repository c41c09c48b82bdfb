/*
 * Exception handler for unauthorized-flow coroutines. It ignores accepted 401 codes, and for every
 * other failure logs it, stops loading and shows the error.
 */
package auth.unauthorized.viewmodel.coroutine

import app.bottomsheet.BottomSheetFactory
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import timber.log.Timber
import ru.teltarel.mbdg.android.network_sdk.ErrorResultException

internal class UnauthorizedErrorHandler(
    private val viewModel: AuthModel
) : CoroutineExceptionHandler, AbstractCoroutineContextElement(CoroutineExceptionHandler) {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // 401 responses whose error code BottomSheetFactory accepts are ignored here
        if (exception is ErrorResultException
            && exception.statusCode == 401
            && BottomSheetFactory.isHandledErrorCode(exception.errorResult?.error?.code)
        ) {
            return
        }

        // Logging happens before the state changes, so a later failure does not prevent the error
        // from being logged.
        Timber.e(exception)
        viewModel.setLoading(false)
        viewModel.showError(exception)
    }
}
