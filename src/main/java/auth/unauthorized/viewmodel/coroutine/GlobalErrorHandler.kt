/*
 * Handles uncaught exceptions from auth coroutines by logging them, clearing the loading flag, and
 * then routing the error. The two blocking error types end in a reset state and a global error
 * message. Other errors go back to the model with the original input and the retry flag.
 */
package auth.unauthorized.viewmodel.coroutine

import app.auth.token2.InputData
import app.ui.util.ViewUtils
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import timber.log.Timber
import ru.teltarel.mbdg.android.client_sdk.global.GlobalErrorType

internal class GlobalErrorHandler(
    private val viewModel: AuthModel,
    private val errorRequest: InputData,
    private val showRetry: Boolean
) : CoroutineExceptionHandler, AbstractCoroutineContextElement(CoroutineExceptionHandler) {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Timber.e(exception)

        // Loading is cleared first, so the screen never stays in its spinner whichever branch is
        // taken below.
        viewModel.setLoading(false, null)
        val errors = listOf(
            GlobalErrorType.BLOCK_ACTIVE_OPERATIONS,
            GlobalErrorType.BLOCKED
        )
        // Of the two callbacks, the first resets the model and shows the error text; the trailing
        // one passes the exception, errorRequest and showRetry to the model's own handling.
        ViewUtils.handleError(ViewUtils.errorOf(exception), errors, { _, errorText ->
            viewModel.resetState()
            viewModel.globalErrorError(errorText)
        }) {
            viewModel.handleError(exception, errorRequest, showRetry)
        }
    }
}
