/*
 * Fetches actions and stores them in the finance store only when the response status and message
 * match an accepted case, returning a WorkManager result; every other path, including thrown
 * errors, returns failure.
 */
package app.ixvelor.work

import timber.log.Timber
import androidx.work.ListenableWorker
import app.client.di.AppComponentImpl
import app.productinfo.binders.isSixthDigitZero
import app.store.FinanceStore
import app.store.FinanceStoreImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import ru.teltarel.mbdg.android.client_sdk.services.ActionService
import ru.teltarel.mbdg.android.works.works.ActionsWork

class ActionsWorkCoroutine(private val work: ActionsWork) {
    suspend operator fun invoke(scope: CoroutineScope): ListenableWorker.Result {
        val actionService: ActionService
        val financeStore: FinanceStore
        try {
            // A failed cast to AppComponentImpl is caught below, logged and reported as failure
            // before any fetch.
            actionService = (work.service as AppComponentImpl).billboardClient.actionService
            financeStore = (work.service as AppComponentImpl).financeStore
        } catch (e: Throwable) {
            Timber.e(e)
            return ListenableWorker.Result.failure()
        }
        val store = financeStore as FinanceStoreImpl
        return try {
            // Without a ready store nothing is fetched, and the scope is cancelled too.
            if (!store.isReady) {
                scope.cancel()
                return ListenableWorker.Result.failure()
            }
            val response = actionService.fetchActions()

            // Status code and message come from the error part if present, else from the result
            val error = when {
                // If neither part exists, error is null and the checks below all fall to else.
                response.error != null -> response.error?.code to response.error?.message
                response.result != null -> response.result?.error?.code to response.result?.error?.message
                else -> null
            }

            // The accepted cases are 200 whose message passes isSixthDigitZero, any 203, or 206
            // with that exact message; for example, 206 with another message gives null.
            val actions = when {
                (error?.first == 200 && error?.second.isSixthDigitZero()) -> {
                    response.result?.actions
                }
                (error?.first == 203) -> {
                    response.result?.actions
                }
                (error?.first == 206 && error?.second == "ACTN.02002") -> {
                    response.result?.actions
                }

                else -> null
            }

            actions?.let {
                store.updateActions(it)

                ListenableWorker.Result.success()
            } ?: run {
                scope.cancel()
                ListenableWorker.Result.failure()
            }
        } catch (e: Throwable) {
            Timber.e(e)
            ListenableWorker.Result.failure()
        }
    }
}
