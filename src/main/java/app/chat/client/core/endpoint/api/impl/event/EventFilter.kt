package app.chat.client.core.endpoint.api.impl.event

import ru.soltavex.chat.model.phoenix.PhoenixEnvelope
import ru.soltavex.chat.model.phoenix.PhoenixEvent

/** Picks the socket's envelopes of one event. */
data class EventFilter(val event: String) {

    constructor(event: PhoenixEvent) : this(event.event)

    fun matches(envelope: PhoenixEnvelope<*>): Boolean = envelope.event == event
}

/** Handles the socket's envelopes that a filter picked. */
interface EnvelopeHandler {
    fun handle(envelope: PhoenixEnvelope<*>)
}
