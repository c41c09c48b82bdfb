/*
 * Fetches the client's phone number for a background job and saves it in the store, following the
 * same steps as the cards job. It resolves the dependency graph from the work's service, fails if
 * the store is not ready, calls the settings service on the IO dispatcher, then persists the
 * number. Thrown errors become failures whose output data is built by failureFor.
 */
package app.ixvelor.work

import androidx.work.Data
import androidx.work.ListenableWorker
import app.client.di.AppComponent2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.withContext
import ru.teltarel.mbdg.android.network_sdk.ErrorResultException
import ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.instant.data.ClientInfoPhoneDb
import ru.teltarel.mbdg.android.works.works.ClientInfoWork

class ClientInfoWorkCoroutine(private val work: ClientInfoWork) {
    suspend operator fun invoke(scope: CoroutineScope): ListenableWorker.Result {
        val appComponent = try {
            work.service as AppComponent2
        } catch (t: Throwable) {
            return failureFor(t)
        }
        val client = appComponent.billboardClient
        val financeStore = appComponent.store
        val response = try {
            if (!financeStore.isReady()) {
                // Only this path cancels the caller's scope, and it returns a failure with no
                // error data.
                scope.cancel()
                return ListenableWorker.Result.failure()
            }
            withContext(Dispatchers.IO) {
                client.clientSettingsService.getClientPhone()
            }
        } catch (t: Throwable) {
            return failureFor(t)
        }
        // A response without data or without a phone number fails with no error data and without
        // cancelling the scope.
        val phone = response.data?.phoneNumber ?: return ListenableWorker.Result.failure()

        try {
            financeStore.saveClientInfoPhone(ClientInfoPhoneDb().apply { this.phone = phone })
            return ListenableWorker.Result.success()
        } catch (t: Throwable) {
            return failureFor(t)
        }
    }

    // A 401 is reported by its status code, any other error through the work's error text.
    private fun failureFor(t: Throwable): ListenableWorker.Result {
        val error = HashMap<String, Any?>()
        // For example, an ErrorResultException with statusCode 401 yields the data work_error_code
        // = 401. A 500, or any other throwable, puts the extracted message under the other key.
        if (t is ErrorResultException && t.statusCode == 401) {
            error["work_error_code"] = 401
        } else {
            error["client_info_work_error"] = work.extractErrorMessage(t)
        }
        return ListenableWorker.Result.failure(Data.Builder().putAll(error).build())
    }

}
