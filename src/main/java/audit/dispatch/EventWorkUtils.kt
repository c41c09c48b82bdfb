/*
 * Builds and schedules the WorkManager requests that carry audit events. Each event is serialized
 * to JSON with Gson, packed with one credential into Data and enqueued as unique one-time work.
 * The key strings written here are the ones doWorkAction reads back, so both sides must stay in
 * sync. deserializeEvent reverses serializeEvent on the worker side.
 */
package audit.dispatch

import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import app.mobile.client.core.serialization.Parser
import com.google.gson.reflect.TypeToken
import ru.teltarel.mbdg.android.App
import ru.teltarel.mbdg.android.audit.dispatcher.AuditEventDispatcherWork
import ru.teltarel.mbdg.android.audit.model.Event
import ru.teltarel.mbdg.android.client_sdk.GsonParser
import java.util.concurrent.TimeUnit

internal object EventWorkUtils {

    private val parser: Parser = GsonParser()

    fun serializeEvent(event: Event): String {

        return parser.convert(event)

    }

    /**
     * Only one of the bearer and basic keys is written, and doWorkAction checks the bearer key
     * first.
     */
    fun bearerTokenData(event: Event, accessToken: String): Data {

        return Data.Builder()
                .putString("EVENT_BUNDLE_KEY", serializeEvent(event))
                .putString("BEARER_TOKEN_BUNDLE_KEY", accessToken)
                .build()

    }

    fun basicTokenData(event: Event, basic: String): Data {

        return Data.Builder()
                .putString("EVENT_BUNDLE_KEY", serializeEvent(event))
                .putString("BASIC_TOKEN_BUNDLE_KEY", basic)
                .build()

    }

    /**
     * A null input yields null, which doWorkAction treats as a failed work.
     */
    fun deserializeEvent(serialized: String?): Event? {

        return serialized?.let {

            parser.fromJson(
                    clazz = object : TypeToken<Event>() {}.type,
                    data = it
            ) as Event

        }

    }

    // One unique work per event id; a pending one for the same id is replaced
    fun enqueueWork(eventId: String, data: Data) {

        // Runs start only with a connected network. If the worker asks for a retry, the delays
        // grow exponentially starting from one second.
        OneTimeWorkRequest.Builder(AuditEventDispatcherWork::class.java)
                .setInputData(data)

                .setConstraints(Constraints.Builder()
                        .setRequiredNetworkType(NetworkType.CONNECTED)
                        .build())

                .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 1, TimeUnit.SECONDS)
                        .build()
                        .also { WorkManager.getInstance(App.app)
                                .beginUniqueWork(
                                        "EVENT_DISPATCHER_WORK_NAME:$eventId",
                                        ExistingWorkPolicy.REPLACE,
                                        it)
                        .enqueue() }

    }

}
