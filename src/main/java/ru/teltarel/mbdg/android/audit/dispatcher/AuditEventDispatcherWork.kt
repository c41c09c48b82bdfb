/*
 * Worker that sends audit events on the IO dispatcher and hands the work body to doWorkAction.
 * submitEvent turns a single send attempt into a WorkManager result.
 */
package ru.teltarel.mbdg.android.audit.dispatcher

import android.content.Context
import androidx.annotation.VisibleForTesting
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.client.di.AppComponent
import audit.dispatch.doWorkAction
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.koin.core.KoinComponent
import org.koin.core.inject
import ru.teltarel.mbdg.android.audit.model.Event
import ru.teltarel.mbdg.android.client_sdk.dto.audit.EventResultErrorDto
import timber.log.Timber

/**
 * Работа для отправки данных аудита.
 */
class AuditEventDispatcherWork constructor(
    context: Context,
    params: WorkerParameters
) : CoroutineWorker(context, params), KoinComponent {

    /**
     * Resolved lazily from Koin on first access.
     */
    val component by inject<AppComponent>()

    override suspend fun doWork(): Result = withContext(Dispatchers.IO) {
        doWorkAction(this@AuditEventDispatcherWork)
    }

    @VisibleForTesting()
    suspend fun submitEvent(
        event: Event,
        block: suspend (Event) -> EventResultErrorDto
    ): Result {
        return try {
            val response = block.invoke(event)
            // A response whose error is null counts as success. Any error object, or any exception
            // thrown by block, yields failure rather than retry, so WorkManager does not rerun the
            // request.
            return when (response.error) {
                null -> Result.success()
                else -> {
                    Timber.e("Error response received during  to submit event '${event.id}'")
                    return Result.failure()
                }
            }
        } catch (t: Exception) {
            Timber.e(t, "Unable to submit event '${event.id}'")
            Result.failure()
        }
    }
}
