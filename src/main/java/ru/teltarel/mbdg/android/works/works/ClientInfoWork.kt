package ru.teltarel.mbdg.android.works.works

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.client.di.AppComponent
import app.ixvelor.work.ClientInfoWorkCoroutine
import app.ixvelor.work.ClientSdkProvider
import kotlinx.coroutines.Dispatchers as T
import org.koin.core.KoinComponent as e_2
import kotlinx.coroutines.withContext
import ru.teltarel.mbdg.android.network_sdk.ErrorResultException

class ClientInfoWork(context: Context, parameters: WorkerParameters): CoroutineWorker(context, parameters), e_2 {
    val service: AppComponent by lazy(ClientSdkProvider(getKoin()._scopeRegistry.rootScope, null, null))
    override suspend fun doWork(): Result = withContext(T.IO) { ClientInfoWorkCoroutine(this@ClientInfoWork)(this) }

    /**
     * This yields the server error code, not message text. It gives null for any other throwable,
     * or when errorResult or error is null.
     */
    fun extractErrorMessage(cause: Throwable?): String? = when (cause) {
        is ErrorResultException -> cause.errorResult?.error?.code
        else -> null
    }
}
