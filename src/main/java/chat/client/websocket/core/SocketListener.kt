package chat.client.websocket.core

/** Told of a socket's opening, each message read from it, its failure and its closing. */
interface SocketListener<T> {
    fun onChannelOpen()
    fun onMessage(message: T)
    fun onError(error: Throwable)
    fun onClosed(code: Int)
}
