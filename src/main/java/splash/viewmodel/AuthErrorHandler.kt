/*
 * Coroutine exception handler, installed under the given context key, that decides whether a
 * failed splash coroutine sends the view model to Unauthorized. The error code is read only for
 * 401 ErrorResultExceptions; a missing errorResult or error yields null, which is still passed to
 * isSessionExpired.
 */
package splash.viewmodel

import app.bottomsheet.BottomSheetFactory
import app.splash.navigation.SplashRouteState
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import timber.log.Timber
import ru.teltarel.mbdg.android.network_sdk.ErrorResultException

class AuthErrorHandler(
    key: CoroutineContext.Key<*>,
    val viewModel: SplashViewModel
) : CoroutineExceptionHandler, AbstractCoroutineContextElement(key) {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        if (exception is ErrorResultException){
            if (exception.statusCode == 401) {
                var code = exception.errorResult?.error?.code
                // A 401 whose code counts as session-expired returns early, so Unauthorized is not
                // posted. Every other exception goes to Timber.e.
                if (BottomSheetFactory.isSessionExpired(code)) return else Timber.e(exception)
            } else Timber.e(exception)
        } else Timber.e(exception)
        // Reached after logging, whatever the status or exception type.
        viewModel.postState(SplashRouteState.Unauthorized)

    }
}
