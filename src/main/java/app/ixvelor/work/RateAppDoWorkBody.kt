/*
 * Sends one stored rate-app event to the audit service as a review and turns the outcome into a
 * WorkManager result. run takes the component from the work, reads the event from the audit
 * session database, maps it to a request body and posts it under a fresh request id. It writes
 * back through AuditSessionWriter only when the response succeeds, and every other path ends in
 * failure.
 */
package app.ixvelor.work

import androidx.work.ListenableWorker
import app.client.di.AppComponent2
import app.client.di.RateAppModule
import app.ui.util.ViewUtils
import app.productinfo.binders.isSuccess
import app.rateapp.navigation.data.store.AuditSessionFlowSource
import app.rateapp.navigation.data.store.AuditSessionWriter
import ru.teltarel.mbdg.android.client_sdk.dto.audit.AuditReviewBodyDto
import ru.teltarel.mbdg.android.client_sdk.dto.audit.AuditReviewResultDto
import ru.teltarel.mbdg.android.client_sdk.services.AuditService
import ru.teltarel.mbdg.android.userstories.authorized.rateapp.rate.data.model.RateAppEventDb
import ru.teltarel.mbdg.android.works.works.RateAppWork
import java.util.UUID

internal class RateAppDoWorkBody(private val work: RateAppWork) {

    suspend fun run(): ListenableWorker.Result {
        return try {
            val component = work.syncComponent as AppComponent2
            val sessionStore = component.viewCache as RateAppModule
            val session = sessionStore.auditSession()
            // A null query result means no event is stored, so the worker fails without calling
            // the service.
            val event = ViewUtils.query(session.database(), AuditSessionFlowSource.INSTANCE) as RateAppEventDb?
                ?: return ListenableWorker.Result.failure()

            val service: AuditService = component.billboardClient.auditService
            val mapper = sessionStore.auditReviewMapper
            // Each run makes a new random id, so a rerun sends a different request id.
            val requestId = UUID.randomUUID().toString()
            val body: AuditReviewBodyDto = mapper.map(event)

            val response: AuditReviewResultDto = service.createReview(requestId, body)
            // The call counts as accepted only when the status check passes and data is non-null;
            // otherwise the database is left untouched.
            if (!isSuccess(response.result.data) || response.data == null) {
                return ListenableWorker.Result.failure()
            }
            // The review was accepted: update the stored rate-app event.
            ViewUtils.update(session.database(), AuditSessionWriter.INSTANCE)
            ListenableWorker.Result.success()
        } catch (error: Throwable) {
            ListenableWorker.Result.failure()
        }
    }
}
