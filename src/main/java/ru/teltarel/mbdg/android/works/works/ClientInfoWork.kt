/*
 * WorkManager worker that runs ClientInfoWorkCoroutine, built from itself, with the IO coroutine
 * scope and returns its Result. It also maps failures to server error codes. service is resolved
 * lazily from Koin's root scope.
 */
package ru.teltarel.mbdg.android.works.works

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.client.di.AppComponent
import app.ixvelor.work.ClientInfoWorkCoroutine
import app.ixvelor.work.ClientSdkProvider
import kotlinx.coroutines.Dispatchers
import org.koin.core.KoinComponent
import kotlinx.coroutines.withContext
import ru.teltarel.mbdg.android.network_sdk.ErrorResultException

class ClientInfoWork(context: Context, parameters: WorkerParameters): CoroutineWorker(context, parameters), KoinComponent {
    val service: AppComponent by lazy(ClientSdkProvider(getKoin()._scopeRegistry.rootScope, null, null))
    override suspend fun doWork(): Result = withContext(Dispatchers.IO) { ClientInfoWorkCoroutine(this@ClientInfoWork)(this) }

    /**
     * Returns the error code of an ErrorResultException. It returns null for a null cause, for any
     * other throwable, or when errorResult or its error is missing.
     */
    fun extractErrorMessage(cause: Throwable?): String? = when (cause) {
        is ErrorResultException -> cause.errorResult?.error?.code
        else -> null
    }
}
