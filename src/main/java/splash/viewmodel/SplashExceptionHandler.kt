package splash.viewmodel

import timber.log.Timber
import app.bottomsheet.BottomSheetFactory
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import ru.teltarel.mbdg.android.network_sdk.ErrorResultException

/**
 * The key should be CoroutineExceptionHandler.Key, because coroutines look up their exception
 * handler under that key.
 */
class SplashExceptionHandler(key: CoroutineContext.Key<*>) : CoroutineExceptionHandler,
    AbstractCoroutineContextElement(key) {

    override fun handleException(context: CoroutineContext, exception: Throwable) {

        // A 401 whose error code means an expired session is dropped without logging. Every other
        // exception is logged.
        if (
            exception is ErrorResultException &&
            exception.statusCode == 401 &&
            BottomSheetFactory.isSessionExpired(exception.errorResult?.error?.code)
        ) {
            return
        }

        Timber.e(exception)

    }

}
