/*
 * WorkManager worker that calls runContactOperationStats on the IO dispatcher and returns its
 * value as the Result. service is resolved lazily from Koin's root scope on first read.
 */
package ru.teltarel.mbdg.android.works.works

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.client.di.AppComponent
import app.ixvelor.work.ClientSdkProviderAlt
import app.ixvelor.work.runContactOperationStats
import kotlinx.coroutines.Dispatchers
import org.koin.core.KoinComponent
import kotlinx.coroutines.withContext
import ru.teltarel.mbdg.android.network_sdk.ErrorResultException

class ContactOperationStatsWork(context: Context, parameters: WorkerParameters) : CoroutineWorker(context, parameters), KoinComponent {
    val service: AppComponent by lazy(ClientSdkProviderAlt(getKoin()._scopeRegistry.rootScope, null, null))
    override suspend fun doWork(): Result = withContext(Dispatchers.IO) { runContactOperationStats() }

    /**
     * Gives the code inside an ErrorResultException's error. It gives null when the cause is null
     * or of another type, or when errorResult or error is absent.
     */
    fun extractErrorMessage(cause: Throwable?): String? = when (cause) {
        is ErrorResultException -> cause.errorResult?.error?.code
        else -> null
    }
}
