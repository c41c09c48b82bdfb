package app.chat.client.core.endpoint.api.impl

import app.chat.client.core.endpoint.api.ChatErrorCallback
import app.chat.client.core.endpoint.api.impl.event.EnvelopeHandler
import app.chat.client.core.endpoint.api.impl.event.EventFilter
import chat.client.api.PhoenixChatGateway
import chat.client.websocket.core.SocketListener
import java.util.concurrent.CopyOnWriteArrayList
import ru.soltavex.chat.model.phoenix.PhoenixEnvelope
import ru.teltarel.android.chat.client.model.ChatSettings

/** Makes the chat's socket for the endpoints that the settings name. */
class PhoenixSocketFactory {
    fun create(settings: ChatSettings): PhoenixSocket = PhoenixSocket(settings)
}

/**
 * The chat's Phoenix socket over a [PhoenixChatGateway] on the settings' endpoints: it hands each
 * envelope read to the handlers subscribed to its event, and tells the connection listeners and
 * error callbacks of the socket's opening, closing and failures.
 */
class PhoenixSocket(settings: ChatSettings) : SocketListener<PhoenixEnvelope<*>> {

    private val subscriptions = CopyOnWriteArrayList<Pair<EventFilter, EnvelopeHandler>>()
    private val connectionListeners = CopyOnWriteArrayList<SocketListener<PhoenixEnvelope<*>>>()
    private val errorCallbacks = CopyOnWriteArrayList<ChatErrorCallback>()

    val gateway = PhoenixChatGateway(
        settings.authenticationEndpointUrl,
        settings.httpServerEndpointUrl,
        settings.webSocketServerEndpointUrl,
        settings.uploadAttachmentEndpointUrl,
        this,
        settings.connectionTimeout
    )

    fun addConnectionListener(listener: SocketListener<PhoenixEnvelope<*>>) {
        connectionListeners.add(listener)
    }

    fun addErrorCallback(callback: ChatErrorCallback) {
        errorCallbacks.addIfAbsent(callback)
    }

    /** A handler already subscribed to the same filter is not added again. */
    fun subscribe(filter: EventFilter, handler: EnvelopeHandler) {
        subscriptions.addIfAbsent(filter to handler)
    }

    fun close() = gateway.close()

    override fun onChannelOpen() = connectionListeners.forEach { it.onChannelOpen() }

    override fun onMessage(message: PhoenixEnvelope<*>) =
        subscriptions.filter { it.first.matches(message) }.forEach { it.second.handle(message) }

    override fun onError(error: Throwable) {
        connectionListeners.forEach { it.onError(error) }
        errorCallbacks.forEach { it.onError(error) }
    }

    override fun onClosed(code: Int) = connectionListeners.forEach { it.onClosed(code) }
}
