/*
 * Runs one finance load for a WorkManager job. It reads the validity key and restart flag from the
 * work's input and fails at once when the store is unavailable. Otherwise it loads finances on the
 * IO dispatcher, then saves or clears the store based on the error code. The output data carries
 * the restart decision, the delay in milliseconds and the newest validity key.
 */
package app.finance.work

import androidx.work.Data
import androidx.work.ListenableWorker
import app.store.FinanceSaveAction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.withContext
import ru.teltarel.mbdg.android.client_sdk.dto.finance.FinanceResultErrorDto
import ru.teltarel.mbdg.android.network_sdk.ErrorResultException
import ru.teltarel.mbdg.android.works.works.finance.RestartableFinancesWork

internal suspend fun CoroutineScope.doFinancesWork(work: RestartableFinancesWork): ListenableWorker.Result {
    return try {
        val validityKey = work.inputData.getString("validity_key_finances_work")
        val isRestartable = work.inputData.getBoolean("restartable_finances_work", false)

        val component = work.component
        val finance = component.billboardClient.financeService
        val financeStore = component.financeStore

        // Cancels the calling scope before returning failure, so no load is attempted.
        if (!financeStore.isAvailable()) {
            cancel()
            return ListenableWorker.Result.failure()
        }

        val financeResultDto: FinanceResultErrorDto = withContext(Dispatchers.IO) {
            finance.loadFinances(validityKey)
        }
        val resultManager = FinanceErrorResult(financeResultDto)
        val statusCode = resultManager.getStatusCode()
        val errorCode = resultManager.getErrorCode()
        val financeDto = resultManager.getFinanceDto()

        // Seconds become milliseconds, so 5 gives 5000L; a missing delay gives -1L, which means no
        // restart.
        val responseDelay = financeResultDto.finances?.data?.responseDelay
            ?.let { responseDelaySeconds -> responseDelaySeconds * 1000L } ?: -1L
        val validityKeyLast = financeResultDto.finances?.data?.validityKey

        // Status codes 203 and 206 together with a response delay ask for another run
        val isRestartableStatusCode =
            (statusCode == 203 || statusCode == 206)

        // Both conditions are needed, so status 206 with no delay gives false, and a delay with
        // status 200 also gives false.
        val isRestart = (responseDelay != -1L && isRestartableStatusCode)

        // The restart flag also requires that the input allowed restarts and that the work was not
        // stopped.
        val outputData = Data.Builder()
            .putAll(
                mapOf(
                    "restart_finances_work" to (isRestart && isRestartable && !work.isStopped),
                    "response_delay_finances_work" to responseDelay,
                    "validity_key_finances_work" to validityKeyLast,
                )
            )
            .build()

        // This error code clears the stored finance; any other code saves the DTO if present.
        if (errorCode != "FNNC.00001") {
            if (financeDto == null) {
                cancel()
                ListenableWorker.Result.failure(outputData)
            } else {
                // The save is handed to the store's executor instead of running here.
                financeStore.executor().execute(FinanceSaveAction(financeStore, financeDto))
                ListenableWorker.Result.success(outputData)
            }
        } else {
            financeStore.setFinance(null)
            ListenableWorker.Result.success(outputData)
        }
    } catch (t: Throwable) {
        if (t is ErrorResultException) {
            // A 401 is reported under its own key as a numeric code rather than as a message.
            if (t.statusCode == 401) {
                ListenableWorker.Result.failure(Data.Builder().putAll(mapOf("work_error_code" to 401)).build())
            } else {
                ListenableWorker.Result.failure(
                    Data.Builder().putAll(mapOf("finances_work_error" to work.extractErrorMessage(t))).build()
                )
            }
        } else {
            ListenableWorker.Result.failure(Data.Builder().putAll(mapOf("finances_work_error" to work.extractErrorMessage(t))).build())
        }
    }
}
