/*
 * Handles uncaught failures of the replenishment coroutine started by
 * DepositInfoScreenActionDispatcherImpl. For most failures it hides progress through the
 * dispatcher's progressEvents, opens the replenish result for productId with no contribution, and
 * logs the exception. A 401 ErrorResultException whose error code counts as silent is the one case
 * left fully untouched.
 */
package app.deposit.actions

import kotlinx.coroutines.CoroutineExceptionHandler
import ru.teltarel.mbdg.android.errors.isSilentError
import ru.teltarel.mbdg.android.network_sdk.ErrorResultException
import ru.teltarel.mbdg.android.userstories.authorized.actions.ActionShowProgressEventArgs
import timber.log.Timber
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

class ReplenishExceptionHandler(
    key: CoroutineContext.Key<*>,
    private val actionsDispatcher: DepositInfoScreenActionDispatcherImpl,
    private val productId: String
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        if (exception is ErrorResultException) {
            // For a 401 the error code from the body decides; it is null when errorResult or its
            // error is null.
            if (exception.statusCode == 401) {
                val errorResult = exception.errorResult
                val code = errorResult?.error?.code

                // A silent code skips the progress reset too, so progress stays as the coroutine
                // last posted it.
                if (!code.isSilentError()) {
                    actionsDispatcher.progressEvents.postValue(ActionShowProgressEventArgs(false))
                    actionsDispatcher.commonActionsRouter.showReplenishResult(productId, null)
                    Timber.e(exception)
                }
            } else {
                actionsDispatcher.progressEvents.postValue(ActionShowProgressEventArgs(false))
                actionsDispatcher.commonActionsRouter.showReplenishResult(productId, null)
                Timber.e(exception)
            }
        } else {
            // Any other throwable, such as the IllegalStateException for a missing currency, takes
            // the same reset path.
            actionsDispatcher.progressEvents.postValue(ActionShowProgressEventArgs(false))
            actionsDispatcher.commonActionsRouter.showReplenishResult(productId, null)
            Timber.e(exception)
        }
    }
}
