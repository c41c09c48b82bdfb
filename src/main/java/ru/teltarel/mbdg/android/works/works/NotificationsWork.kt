package ru.teltarel.mbdg.android.works.works

import android.content.Context
import android.util.Log
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.analytics.AuditEvent
import app.client.core.main.analytics.mapper.AuditEventMapper
import app.client.di.AppComponent
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.withContext
import org.koin.core.KoinComponent
import org.koin.core.inject
import ru.teltarel.mbdg.android.network_sdk.ErrorResultException

class NotificationsWork(
    context: Context,
    params: WorkerParameters,
) : CoroutineWorker(context, params), KoinComponent {
    private val syncComponent: AppComponent by inject()

    private val notificationRepository = syncComponent.repositories.notificationRepository
    private val templateRepository: AuditEventMapper = syncComponent.auditEventMapper

    private val coroutineExceptionHandler: CoroutineExceptionHandler =
        CoroutineExceptionHandler { _, e ->
            Log.e("NotificationsWork", getErrorMessage(e).orEmpty(), e)
        }

    /**
     * Only ErrorResultException carries a message. Other errors are logged with an empty message
     * and the stack trace.
     */
    private fun getErrorMessage(e: Throwable): String? {
        return (e as? ErrorResultException)
            ?.errorResult
            ?.error
            ?.message
    }

    override suspend fun doWork(): Result = withContext(Dispatchers.IO) {
        // supervisorScope runs both requests in parallel and keeps one request's failure from
        // cancelling the other. The handler only logs.
        supervisorScope {
            launch(coroutineExceptionHandler) {
                notificationRepository.getNewsNotifications()
            }
            launch(coroutineExceptionHandler) {
                notificationRepository.getInfoNotifications()
            }
        }

        // The work reports success whatever happens to the two requests, so their errors never
        // cause a retry.
        Result.success()
    }

    fun toErrorResult(e: Throwable): AuditEvent? {
        return if (e is ErrorResultException) {
            templateRepository.map(e)
        } else {
            null
        }
    }
}
