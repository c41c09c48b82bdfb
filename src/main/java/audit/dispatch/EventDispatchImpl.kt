/*
 * Turns an audit event and its credentials into WorkManager input data and enqueues it, so that
 * delivery happens later in the background worker.
 */
package audit.dispatch

import audit.dispatch.EventWorkUtils.basicTokenData
import audit.dispatch.EventWorkUtils.bearerTokenData
import audit.dispatch.EventWorkUtils.enqueueWork
import app.auth.TokenProvider
import app.auth.TokenProviderImpl
import ru.teltarel.mbdg.android.audit.model.Event
import java.util.UUID

class EventDispatchImpl(private val tokenProvider: TokenProvider) : EventDispatch {

    fun dispatch(event: Event, credentials: Credentials) {

        val data = when (credentials) {
            is NoCredentials -> {
                // NoCredentials falls back to the stored access token. The cast requires
                // TokenProviderImpl, and a missing token throws before anything is enqueued.
                val accessToken = (tokenProvider as TokenProviderImpl).accessToken()?.accessToken
                        ?: throw IllegalStateException("Unable to access storage to get accessToken")
                bearerTokenData(event, accessToken = accessToken)
            }
            is BasicCredentials -> {
                basicTokenData(event, credentials.basic)
            }
            is AccessTokenCredentials -> {
                bearerTokenData(event, credentials.accessToken)
            }
        }

        // Events without an id get a random UUID, so they never replace another event's pending
        // work.
        enqueueWork(eventId = event.id ?: UUID.randomUUID().toString(), data = data)

    }

}
