/*
 * Runs the audit work: it checks for authorization and an access token, then starts sending
 * pending audit events on the IO dispatcher in the given scope. A missing authorization or token,
 * or any error thrown during setup, gives a retry result.
 */
package app.ixvelor.work

import timber.log.Timber
import androidx.work.ListenableWorker
import app.client.di.AppComponent2
import app.auth.TokenProviderImpl
import app.client.di.AppComponentImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import ru.teltarel.mbdg.android.works.works.AuditWork

internal fun doAuditWork(
    work: AuditWork,
    scope: CoroutineScope,
): ListenableWorker.Result {
    return try {
        val ctx = work.service as AppComponent2
        val billboardClient = ctx.billboardClient
        val financeStore = ctx.actionsStore
        val accessToken =
            (ctx.tokenProvider as TokenProviderImpl).accessToken()?.accessToken
        // Cancelling the scope stops its coroutines before the work asks to be retried.
        if (!financeStore.isAuthorized || accessToken == null) {
            scope.cancel()
            return ListenableWorker.Result.retry()
        }
        val auditRepository = (ctx as AppComponentImpl).auditRepository
        // The pending list is read here, on the caller's thread. Only its iterator passes into the
        // launched coroutine.
        val eventsListIter = auditRepository.pendingEvents().iterator()

        // Events are sent in the background; the work reports success right away
        scope.launch(Dispatchers.IO) {
            sendAuditEvents(
                eventsListIter,
                billboardClient,
                accessToken,
                auditRepository
            )
        }
        ListenableWorker.Result.success()
    } catch (th: Throwable) {
        Timber.e(th)
        ListenableWorker.Result.retry()
    }
}
