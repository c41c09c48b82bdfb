/*
 * Coroutine exception handler that logs uncaught failures through Timber under whatever context
 * key the caller supplies.
 */
package app.notifications

import kotlinx.coroutines.CoroutineExceptionHandler

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import app.bottomsheet.BottomSheetFactory
import ru.teltarel.mbdg.android.network_sdk.ErrorResultException

class NotificationsExceptionHandler(
        key: CoroutineContext.Key<*>
): AbstractCoroutineContextElement(key), CoroutineExceptionHandler {

    override fun handleException(
            context: CoroutineContext,
            exception: Throwable
    ) {
        // 401 errors whose code is recognised as an auth error are not logged
        if (exception is ErrorResultException) {
            if (exception.statusCode == 401)
                // A missing errorResult or error passes a null code to isSessionExpired, whose
                // answer still decides whether logging is skipped.
                if (BottomSheetFactory.isSessionExpired(exception.errorResult
                                ?.error
                                ?.code)) return
        }
        // Every other failure is logged, including ErrorResultExceptions with any status other
        // than 401.
        timber.log.Timber.e(exception)
    }
}
