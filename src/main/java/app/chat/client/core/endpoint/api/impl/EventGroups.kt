package app.chat.client.core.endpoint.api.impl

import app.chat.client.ChatEventType

/** The chat's events by where they come from. */
object EventGroups {
    /** Raised by the client itself (answers to its requests, counts), never read from the socket. */
    val localEvents = setOf(ChatEventType.HISTORY_RESPONSE_RECEIVE, ChatEventType.UNREAD_COUNT_CHANGED)
}
