/*
 * Runs one pass of the finances background job and maps the result onto a WorkManager Result. It
 * takes the billboard client and finance store from the app component, then fetches finances on
 * the IO dispatcher. A store that is not ready gives a retry, and error code FNNC.00001 clears the
 * stored finance. Usable data goes to the store's executor to be saved. Any thrown error becomes a
 * failure that carries either a 401 code or an error message.
 */
package app.finance.work

import androidx.work.Data
import androidx.work.ListenableWorker.Result
import app.client.di.AppComponentImpl
import app.store.BillboardClient
import app.store.FinanceSaveAction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref
import ru.teltarel.mbdg.android.network_sdk.ErrorResultException
import ru.teltarel.mbdg.android.works.works.finance.FinancesWork

suspend fun FinancesWork.financesWorkSuspendBlock(
    scope: CoroutineScope
): Result {
    return try {
        // If the component is some other implementation, this cast throws and the catch below
        // turns it into a failure with a message.
        val services = component as AppComponentImpl
        val client = Ref.ObjectRef<BillboardClient>().apply {
            element = services.billboardClient
        }
        val financeStore = services.financeStore

        // When the store is not ready, it cancels the passed scope and returns retry, so
        // WorkManager runs the job again later.
        if (!financeStore.isReady()) {
            scope.cancel()
            Result.retry()
        } else {
            val financeApiResult =
                withContext(Dispatchers.IO) {
                    fetchFinanceResponse(client)
                }

            val updateResult = FinanceErrorResult(financeApiResult)

            val financeError =
                updateResult.getErrorCode()
            val finance =
                updateResult.getFinanceDto()

            val outputData =
                Data.Builder()
                    .build()

            // This check comes before the null-data check, so the code clears the stored finance
            // and succeeds even when getFinanceDto found data.
            if (financeError == "FNNC.00001") {
                financeStore.setFinance(null)
                Result.success(outputData)
            } else if (finance == null) {
                // A response with no usable data, such as a 206 with a different error code, ends
                // in failure.
                scope.cancel()
                Result.failure(outputData)
            } else {
                // Saving runs through the store's own executor.
                financeStore.executor().execute(
                    FinanceSaveAction(
                        store = financeStore,
                        finance = finance
                    )
                )
                Result.success(outputData)
            }
        }
    } catch (error: Throwable) {
        when (error) {
            is ErrorResultException ->
                if (error.statusCode == 401) {
                    val outputData =
                        Data.Builder()
                            .putInt(
                                "work_error_code",
                                401
                            )
                            .build()

                    Result.failure(outputData)
                } else {
                    Result.failure(
                        Data.Builder()
                            .putString(
                                "finances_work_error",
                                extractErrorMessage(error)
                            )
                            .build()
                    )
                }

            else ->
                Result.failure(
                    Data.Builder()
                        .putString(
                            "finances_work_error",
                            extractErrorMessage(error)
                        )
                        .build()
                )
        }
    }
}
