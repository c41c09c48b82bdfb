/*
 * Runs the finances job under WorkManager on the IO dispatcher, passing the worker itself to
 * doFinancesWork and returning its Result. A lazily injected AppComponent and an error-code
 * extractor match FinancesWork.
 */
package ru.teltarel.mbdg.android.works.works.finance

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.client.di.AppComponent
import app.finance.work.doFinancesWork
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.koin.core.KoinComponent
import org.koin.core.inject
import ru.teltarel.mbdg.android.network_sdk.ErrorResultException

class RestartableFinancesWork(
    context: Context,
    params: WorkerParameters,
) : CoroutineWorker(context, params), KoinComponent {

    internal val component: AppComponent by inject()

    /**
     * Unlike FinancesWork, this passes the worker and not the coroutine scope.
     */
    override suspend fun doWork(): Result = withContext(Dispatchers.IO) { doFinancesWork(this@RestartableFinancesWork) }

    /**
     * Gives null unless e is an ErrorResultException whose errorResult, error and code are all
     * non-null.
     */
    fun extractErrorMessage(e: Throwable): String? =
        (e as? ErrorResultException)?.errorResult?.error?.code
}
