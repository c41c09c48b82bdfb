/*
 * Stand-in for the GraphQL client io.aexp.nodes.graphql (served by no registry): an SSL socket factory that enables
 * the given TLS versions (those the platform supports) on every socket it makes.
 */
package io.aexp.nodes.graphql

import java.net.InetAddress
import java.net.Socket
import javax.net.ssl.SSLSocket
import javax.net.ssl.SSLSocketFactory

object ConnectorUtils {
    @JvmField
    val DEFAULT_ENABLED_PROTOCOLS: Set<String> = setOf("TLSv1.2", "TLSv1.3")
}

class CompatNetSslSocketFactoryWrapper(
    private val delegate: SSLSocketFactory,
    private val enabledProtocols: Set<String>
) : SSLSocketFactory() {

    override fun getDefaultCipherSuites(): Array<String> = delegate.defaultCipherSuites

    override fun getSupportedCipherSuites(): Array<String> = delegate.supportedCipherSuites

    override fun createSocket(s: Socket, host: String, port: Int, autoClose: Boolean): Socket =
        enable(delegate.createSocket(s, host, port, autoClose))

    override fun createSocket(host: String, port: Int): Socket = enable(delegate.createSocket(host, port))

    override fun createSocket(host: String, port: Int, localHost: InetAddress, localPort: Int): Socket =
        enable(delegate.createSocket(host, port, localHost, localPort))

    override fun createSocket(host: InetAddress, port: Int): Socket = enable(delegate.createSocket(host, port))

    override fun createSocket(address: InetAddress, port: Int, localAddress: InetAddress, localPort: Int): Socket =
        enable(delegate.createSocket(address, port, localAddress, localPort))

    private fun enable(socket: Socket): Socket {
        if (socket is SSLSocket) {
            val protocols = socket.supportedProtocols.filter { it in enabledProtocols }
            if (protocols.isNotEmpty()) {
                socket.enabledProtocols = protocols.toTypedArray()
            }
        }
        return socket
    }
}
