/*
 * Wraps an SSLSocketFactory so that every socket it creates goes through the delegate first and
 * then has its enabled protocols narrowed to the allowed set. The cipher suite queries go straight
 * to the delegate.
 */
package app.config

import java.net.InetAddress
import java.net.Socket
import javax.net.ssl.SSLSocket
import javax.net.ssl.SSLSocketFactory

internal class TlsProtocolSocketFactory(
    private val delegate: SSLSocketFactory,
    private val enabledProtocols: Set<String>
) : SSLSocketFactory() {

    // Keeps only the allowed protocols the socket supports, or its current ones if none match
    private fun Socket.applyEnabledProtocols() = apply {
        // Plain, non-SSL sockets come back from the delegate untouched.
        if (this is SSLSocket) {
            // For example, supported [TLSv1, TLSv1.1, TLSv1.2] and allowed {TLSv1.2} give
            // [TLSv1.2]. Supported [TLSv1] gives an empty list, so the socket's existing enabled
            // protocols are written back.
            this.enabledProtocols = supportedProtocols
                .filter(this@TlsProtocolSocketFactory.enabledProtocols::contains)
                .ifEmpty { this.enabledProtocols.toList() }
                .toTypedArray()
        }
    }

    override fun getDefaultCipherSuites(): Array<String> = delegate.defaultCipherSuites

    override fun getSupportedCipherSuites(): Array<String> = delegate.supportedCipherSuites

    override fun createSocket(socket: Socket, host: String, port: Int, autoClose: Boolean)
            : Socket = delegate.createSocket(socket, host, port, autoClose).applyEnabledProtocols()

    override fun createSocket(host: String, port: Int): Socket =
        delegate.createSocket(host, port).applyEnabledProtocols()

    override fun createSocket(host: InetAddress, port: Int): Socket =
        delegate.createSocket(host, port).applyEnabledProtocols()

    override fun createSocket(host: String, port: Int, localHost: InetAddress, localPort: Int)
            : Socket = delegate.createSocket(host, port, localHost, localPort).applyEnabledProtocols()

    override fun createSocket(
        address: InetAddress,
        port: Int,
        localAddress: InetAddress,
        localPort: Int
    ): Socket = delegate.createSocket(address, port, localAddress, localPort).applyEnabledProtocols()

    /**
     * Unconnected sockets are narrowed too, before any handshake can run on them.
     */
    override fun createSocket(): Socket = delegate.createSocket().applyEnabledProtocols()
}
