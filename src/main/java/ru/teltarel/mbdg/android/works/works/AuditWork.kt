/*
 * WorkManager worker that runs doAuditWork on the IO dispatcher with itself and the coroutine
 * scope, and returns its value as the Result. service is built lazily from Koin's root scope the
 * first time it is read.
 */
package ru.teltarel.mbdg.android.works.works

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.client.di.AppComponent
import app.ixvelor.work.doAuditWork
import app.ixvelor.work.ServiceLazyGetter
import kotlinx.coroutines.Dispatchers
import org.koin.core.KoinComponent
import kotlinx.coroutines.withContext

class AuditWork(context: Context, parameters: WorkerParameters) : CoroutineWorker(context, parameters), KoinComponent {
    val service: AppComponent by lazy(ServiceLazyGetter(getKoin()._scopeRegistry.rootScope, null, null))
    override suspend fun doWork(): Result = withContext(Dispatchers.IO) { doAuditWork(this@AuditWork, this) }
}
