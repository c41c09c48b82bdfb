/*
 * Runs the finances job under WorkManager by handing the IO-dispatcher coroutine scope to
 * financesWorkSuspendBlock and returning its Result. An AppComponent is injected lazily from Koin,
 * and extractErrorMessage reduces a network ErrorResultException to its error code.
 */
package ru.teltarel.mbdg.android.works.works.finance

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.client.di.AppComponent
import app.finance.work.financesWorkSuspendBlock
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.koin.core.KoinComponent
import org.koin.core.inject
import ru.teltarel.mbdg.android.network_sdk.ErrorResultException

class FinancesWork(
    context: Context,
    params: WorkerParameters,
) : CoroutineWorker(context, params), KoinComponent {

    internal val component: AppComponent by inject()

    override suspend fun doWork(): Result = withContext(Dispatchers.IO) { financesWorkSuspendBlock(this) }

    /**
     * Yields null for any other throwable, or when errorResult, error or code is null; the result
     * is the error code, not readable text.
     */
    fun extractErrorMessage(e: Throwable): String? =
        (e as? ErrorResultException)?.errorResult?.error?.code
}
