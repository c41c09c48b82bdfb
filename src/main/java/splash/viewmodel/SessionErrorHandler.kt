/*
 * Log-only coroutine exception handler registered under the given key; unlike AuthErrorHandler it
 * takes no view model. For a 401 the code comes from errorResult and error, null if either is
 * missing, and that null still goes to isSessionExpired.
 */
package splash.viewmodel

import app.bottomsheet.BottomSheetFactory
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import timber.log.Timber
import ru.teltarel.mbdg.android.network_sdk.ErrorResultException

class SessionErrorHandler(
    key: CoroutineContext.Key<*>
) : CoroutineExceptionHandler, AbstractCoroutineContextElement(key) {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        if (exception is ErrorResultException){
            if (exception.statusCode == 401) {
                var code = exception.errorResult?.error?.code
                // Same rule as AuthErrorHandler: session-expired 401s are dropped, anything else
                // goes to Timber.e. No state is posted.
                if (BottomSheetFactory.isSessionExpired(code)) return else Timber.e(exception)
            } else Timber.e(exception)
        } else Timber.e(exception)

    }
}
