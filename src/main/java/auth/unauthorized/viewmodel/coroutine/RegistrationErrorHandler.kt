/*
 * Handles exceptions from registration calls. A 401 whose error code BottomSheetFactory accepts is
 * dropped silently. Any other failure gets a fresh random id that is written to the log and shown
 * in the error dialog, so a user report can be matched to the log entry. The model then moves to
 * its registration-error state.
 */
package auth.unauthorized.viewmodel.coroutine

import app.bottomsheet.BottomSheetFactory
import java.util.UUID
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import timber.log.Timber
import ru.teltarel.mbdg.android.network_sdk.ErrorResultException

internal class RegistrationErrorHandler(
    private val viewModel: AuthModel
) : CoroutineExceptionHandler, AbstractCoroutineContextElement(CoroutineExceptionHandler) {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        val errorUID = if (exception is ErrorResultException) {
            if (exception.statusCode == 401
                && BottomSheetFactory.isHandledErrorCode(exception.errorResult?.error?.code)
            )
                return
            UUID.randomUUID().toString().also {
                Timber.e(exception, "Unexpected error during registration-api call '$it'")
            }
        } else {
            UUID.randomUUID().toString().also {
                Timber.e(exception, "Unexpected error during registration-api call '$it'")
            }
        }

        // The dialog and the registration-error state are both set for every error that is not
        // skipped above.
        viewModel.showErrorDialog(errorUID, viewModel.errorTitle)
        viewModel.registrationError(
            title = "Ошибка при регистрации.",
            subheader = viewModel.errorMessageOf(exception)
        )
    }
}
