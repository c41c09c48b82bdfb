package app.chat.client.core.endpoint.api

import ru.soltavex.chat.ChatException
import ru.soltavex.chat.phoenix.ChatFatalReplyException

/** Told of the failures of the chat's connection and socket. */
interface ChatErrorCallback {
    fun onError(throwable: Throwable)
    fun onError(e: ChatFatalReplyException)
    fun onError(e: ChatException)
}
