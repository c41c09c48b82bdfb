/*
 * Runs one notifications sync pass for NotificationsWork in the caller's coroutine scope and turns
 * the outcome into a WorkManager result. It opens an audit operation and fails early if the
 * finance store is not initialized. Otherwise it runs the read, informed and deleted jobs
 * concurrently, then fetches notifications on the IO dispatcher and stores them. Any throwable
 * becomes a failure result.
 */
package app.ixvelor.work

import androidx.work.ListenableWorker
import androidx.work.workDataOf
import app.client.di.AppComponent2
import app.finance.products.errors.ViewUtils
import app.store.FinanceStore
import audit.AuditAmounts
import audit.AuditTracker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import ru.teltarel.mbdg.android.network_sdk.ErrorResultException
import ru.teltarel.mbdg.android.works.works.NotificationsWork

suspend fun CoroutineScope.runNotificationsWork(work: NotificationsWork): ListenableWorker.Result {
    // Declared outside try so the catch can tell whether the audit operation was opened; it stays
    // null if the cast or startOperation throws.
    var traceId: String? = null
    return try {
        val notificationsRepository: AuditTracker = work.notificationRepository as AuditTracker
        traceId = notificationsRepository.startOperation("notification.background")
        val notificationsService =
            (work.appComponent as AppComponent2).serviceModule.notificationsService
        val financeStore: FinanceStore =
            (work.appComponent as AppComponent2).financeStore
        if (!financeStore.isInitialized) {
            // Cancels the receiver scope and returns failure before any network job is launched.
            cancel()
            ListenableWorker.Result.failure()
        } else {
            val readNotifications =
                launch(work.exceptionHandler) { ReadNotificationsJob(work, notificationsService)() }
            val informedNotifications =
                launch(work.exceptionHandler) { InformedNotificationsJob(work, notificationsService)() }
            val deletedNotifications =
                launch(work.exceptionHandler) { DeletedNotificationsJob(work, notificationsService)() }
            // The fetch starts only after all three update jobs have completed.
            joinAll(readNotifications, informedNotifications, deletedNotifications)
            val fetchNotifications = async(Dispatchers.IO) {
                NotificationsFetchJob(notificationsService)()
            }
            val notifications = fetchNotifications.await().toNotificationDbList()
            financeStore.updateNotifications(notifications)
            // The audit operation is finished only on the success path; errors are recorded
            // through trackOperation instead.
            work.notificationRepository.finishOperation(traceId)
            ListenableWorker.Result.success()
        }
    } catch (e: Throwable) {
        if (traceId != null) {
            val report = ViewUtils.buildReport(
                message = "NotificationsWork exception, message: ${ViewUtils.unwrap(e).message}",
                errorResult = work.toErrorResult(e)
            )
            (work.notificationRepository as AuditTracker).trackOperation(
                traceId, AuditAmounts.two, report
            )
        }
        // A 401 from the network layer is reported as a numeric code under its own key, and any
        // other error as the extracted message under a different key.
        if (e is ErrorResultException && e.statusCode == 401) {
            ListenableWorker.Result.Failure(workDataOf("work_error_code" to 401))
        } else {
            ListenableWorker.Result.Failure(workDataOf("notifications_work_error" to work.extractErrorMessage(e)))
        }
    }
}
