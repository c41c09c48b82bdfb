/*
 * Runs the notifications sync by handing itself to runNotificationsWork and gives that routine
 * what it needs. It provides the component, the notification repository, a coroutine exception
 * handler that logs, and helpers that turn an ErrorResultException into its message, its code or
 * an AuditEvent.
 */
package ru.teltarel.mbdg.android.works.works

import android.content.Context
import android.util.Log
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.analytics.AuditEvent
import app.analytics.mapper.AuditEventMapper
import app.client.di.AppComponent
import app.ixvelor.work.runNotificationsWork
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.koin.core.KoinComponent
import org.koin.core.inject
import ru.teltarel.mbdg.android.network_sdk.ErrorResultException

class NotificationsWork(
    context: Context,
    params: WorkerParameters,
) : CoroutineWorker(context, params), KoinComponent {
    private val syncComponent: AppComponent by inject()

    val appComponent: AppComponent get() = syncComponent

    /**
     * Reading this during construction resolves the lazy Koin component, so Koin must already be
     * running when the worker is built.
     */
    val notificationRepository = syncComponent.repositories.notificationRepository
    private val templateRepository: AuditEventMapper = syncComponent.auditEventMapper

    /**
     * Logs uncaught coroutine errors under the NotificationsWork tag, using the server message or
     * an empty string.
     */
    val exceptionHandler: CoroutineExceptionHandler =
        CoroutineExceptionHandler { _, e ->
            Log.e("NotificationsWork", getErrorMessage(e).orEmpty(), e)
        }

    /**
     * Returns null for any throwable other than ErrorResultException, or when any step of the
     * error chain is null.
     */
    private fun getErrorMessage(e: Throwable): String? {
        return (e as? ErrorResultException)
            ?.errorResult
            ?.error
            ?.message
    }

    /**
     * The marks of read, informed and deleted notifications go to the bank first, then the
     * notifications are fetched and stored (runNotificationsWork).
     */
    override suspend fun doWork(): Result = withContext(Dispatchers.IO) { runNotificationsWork(this@NotificationsWork) }

    /** The error's code when the bank answered with one, else null. */
    fun extractErrorMessage(e: Throwable): String? =
        (e as? ErrorResultException)?.errorResult?.error?.code

    /**
     * Only ErrorResultException is mapped to an audit event, and every other throwable gives null.
     */
    fun toErrorResult(e: Throwable): AuditEvent? {
        return if (e is ErrorResultException) {
            templateRepository.map(e)
        } else {
            null
        }
    }
}
