/*
 * Configures OkHttp's TLS. The connection spec starts from MODERN_TLS but allows only TLS 1.2 and
 * nine listed cipher suites. The socket factory is built from an SSLContext that uses the supplied
 * trust manager. Below API 21 it is wrapped so that sockets enable only TLSv1.2. The trust manager
 * usually comes from createTrustManager over a given KeyStore.
 */
package app.config

import android.os.Build
import okhttp3.CipherSuite
import okhttp3.ConnectionSpec
import okhttp3.TlsVersion
import java.security.KeyStore
import java.security.SecureRandom
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

object TlsConfig {

    /**
     * cipherSuites replaces the suites inherited from MODERN_TLS, so only these nine are offered,
     * and only those that the socket also supports are used.
     */
    @Suppress("MagicNumber")
    val connectionSpec: ConnectionSpec = run {
        val COMPATIBLE_TLS_CIPHER_SUITES = listOf(
            CipherSuite.TLS_ECDHE_ECDSA_WITH_AES_128_GCM_SHA256,
            CipherSuite.TLS_ECDHE_RSA_WITH_AES_128_GCM_SHA256,
            CipherSuite.TLS_ECDHE_ECDSA_WITH_AES_256_GCM_SHA384,
            CipherSuite.TLS_ECDHE_RSA_WITH_AES_256_GCM_SHA384,
            CipherSuite.TLS_ECDHE_ECDSA_WITH_CHACHA20_POLY1305_SHA256,
            CipherSuite.TLS_ECDHE_RSA_WITH_CHACHA20_POLY1305_SHA256,
            CipherSuite.TLS_ECDHE_RSA_WITH_AES_128_CBC_SHA,
            CipherSuite.TLS_ECDHE_RSA_WITH_AES_256_CBC_SHA,
            CipherSuite.TLS_RSA_WITH_AES_128_GCM_SHA256
        )
        val builder = ConnectionSpec.Builder(ConnectionSpec.MODERN_TLS)
            .tlsVersions(TlsVersion.TLS_1_2)
        builder.cipherSuites(*COMPATIBLE_TLS_CIPHER_SUITES.toTypedArray())
        builder.build()
    }

    fun createSocketFactory(trustManager: X509TrustManager): SSLSocketFactory {
        // Below Lollipop the wrapper narrows each socket's enabled protocols to TLSv1.2 if the
        // socket supports it; on API 21 and above the plain factory is returned.
        return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            val delegate = createSSLSocketFactory(trustManager)
            val enabledProtocols = setOf(TlsVersion.TLS_1_2.javaName())
            TlsProtocolSocketFactory(delegate, enabledProtocols)
        } else createSSLSocketFactory(trustManager)
    }

    /**
     * Takes the first trust manager from the default-algorithm factory, initialised with the
     * store; if it is not an X509TrustManager, the cast throws.
     */
    fun createTrustManager(store: KeyStore): X509TrustManager =
        TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
            .apply { init(store) }
            .trustManagers[0] as X509TrustManager

    /**
     * A null key manager array means the context uses default key managers; the given trust
     * manager alone checks server certificates.
     */
    private fun createSSLSocketFactory(trustManager: X509TrustManager): SSLSocketFactory =
        SSLContext.getInstance("SSL").apply {
            val trustAllCerts = arrayOf<TrustManager>(trustManager)
            init(null, trustAllCerts, SecureRandom())
        }.socketFactory
}
