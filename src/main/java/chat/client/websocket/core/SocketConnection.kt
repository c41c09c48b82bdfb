package chat.client.websocket.core

/** An open socket that messages of type [T] are sent over. */
interface SocketConnection<T> {
    fun send(message: T)
    fun close()
}
