/*
 * Runs one queued audit event delivery by reading the serialized event and a credential from the
 * worker's input data, converting the event and sending it through the audit service. A bearer
 * token is preferred, and basic credentials are used only when the bearer key is absent. A missing
 * event or a missing credential ends the work with failure.
 */
package audit.dispatch

import timber.log.Timber
import androidx.work.ListenableWorker
import audit.dispatch.EventWorkUtils.deserializeEvent
import app.analytics.EventMapper as EventConverter
import app.client.di.AppComponentImpl
import kotlinx.coroutines.CoroutineScope
import ru.teltarel.mbdg.android.audit.dispatcher.AuditEventDispatcherWork
import ru.teltarel.mbdg.android.client_sdk.services.AuditService

internal suspend fun CoroutineScope.doWorkAction(work: AuditEventDispatcherWork): ListenableWorker.Result {
    // The cast requires work.component to be AppComponentImpl, and any other implementation throws
    // ClassCastException.
    val serviceProvider: AuditService = (work.component as AppComponentImpl).services.auditService

    // This key must match the one written by bearerTokenData and basicTokenData in EventWorkUtils.
    val serializedEvent = work.inputData.getString("EVENT_BUNDLE_KEY")
    val deserializedEvent = deserializeEvent(serializedEvent)

    if (deserializedEvent == null) {

        Timber.e("Unable to execute operation. Empty event received'")
        return ListenableWorker.Result.failure()

    } else {

        val event = EventConverter.convert(deserializedEvent)

        val accessToken = work.inputData.getString("BEARER_TOKEN_BUNDLE_KEY")

        if (accessToken != null) {

            Timber.d("Send event '${deserializedEvent.id} with accessToken'")

            // The returned Result is whatever submitEvent produces for this service call.
            return work.submitEvent(deserializedEvent) {

                serviceProvider.event(
                        event = event,
                        authorization = accessToken
                )

            }

        } else {

            val basic = work.inputData.getString("BASIC_TOKEN_BUNDLE_KEY")

            if (basic != null) {

                Timber.d("Send event '${deserializedEvent.id} with basic authentication''")

                return work.submitEvent(deserializedEvent) {

                    serviceProvider.basicEvent(
                            event = event,
                            basic = basic
                    )

                }

            } else {

                // Neither token key is set. Returning failure() stops the work, since a retry with
                // the same input would find no credential either.
                Timber.e("Unable to execute operation. Empty event received'")
                return ListenableWorker.Result.failure()

            }

        }

    }

}
