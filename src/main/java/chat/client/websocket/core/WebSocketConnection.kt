package chat.client.websocket.core

import chat.client.api.transport.socket.WebSocketClient
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import ru.soltavex.chat.model.phoenix.PhoenixEnvelope

/**
 * A websocket to [url], opened at once over [httpClient]: [client] writes the envelopes sent and
 * reads those received, which go to [listener]. Envelopes sent before the socket opens wait in
 * okhttp's queue. Closing it tells the listener at once, and nothing more comes from it after.
 */
class WebSocketConnection<T>(
    private val client: WebSocketClient,
    httpClient: OkHttpClient,
    url: String,
    private val listener: SocketListener<T>
) : SocketConnection<T> {

    private val socket: WebSocket = httpClient.newWebSocket(Request.Builder().url(url).build(), object : WebSocketListener() {
        override fun onOpen(webSocket: WebSocket, response: Response) {
            if (!closed) listener.onChannelOpen()
        }

        @Suppress("UNCHECKED_CAST")
        override fun onMessage(webSocket: WebSocket, text: String) {
            if (!closed) listener.onMessage(client.read(text) as T)
        }

        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
            if (!closed) listener.onError(t)
        }

        override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
            if (!closed) listener.onClosed(code)
        }
    })

    @Volatile
    private var closed = false

    override fun send(message: T) {
        socket.send(client.write(message as PhoenixEnvelope<*>))
    }

    override fun close() {
        if (!closed) {
            closed = true
            socket.close(NORMAL_CLOSURE, null)
            listener.onClosed(NORMAL_CLOSURE)
        }
    }

    private companion object {
        const val NORMAL_CLOSURE = 1000
    }
}
