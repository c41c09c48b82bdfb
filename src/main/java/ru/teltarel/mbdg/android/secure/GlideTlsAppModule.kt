/*
 * Below API 21, this module replaces Glide's loader for turning a GlideUrl into an InputStream
 * with an OkHttp-backed one. The OkHttp client builds its sockets from a TLS SSLContext that uses
 * the platform's default trust manager. That socket factory is wrapped in
 * CompatNetSslSocketFactoryWrapper together with the TLS 1.2 protocol name. On API 21 and above
 * nothing is registered, so Glide keeps its default loader.
 */
package ru.teltarel.mbdg.android.secure

import android.content.Context
import android.os.Build
import com.bumptech.glide.Glide
import com.bumptech.glide.Registry
import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.module.AppGlideModule
import io.aexp.nodes.graphql.CompatNetSslSocketFactoryWrapper
import okhttp3.ConnectionSpec
import okhttp3.OkHttpClient
import okhttp3.TlsVersion
import java.io.InputStream
import java.security.KeyStore
import java.security.SecureRandom
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

@GlideModule
class GlideTlsAppModule : AppGlideModule() {

    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        // Below API 21 images are loaded through an OkHttp client limited to TLS 1.2
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            val factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
            // Initialising with a null KeyStore makes the factory use the platform's default trust
            // store.
            factory.init(null as KeyStore?)

            // Only the first trust manager is used, and the cast throws ClassCastException if it
            // is not an X509TrustManager.
            val trustManager = factory.trustManagers[0] as X509TrustManager
            val client: OkHttpClient = OkHttpClient.Builder().apply {
                // OkHttp tries these specs in order: first MODERN_TLS limited to TLS 1.2, then
                // COMPATIBLE_TLS as a fallback.
                connectionSpecs(
                    listOf(
                        ConnectionSpec.Builder(ConnectionSpec.MODERN_TLS)
                            .tlsVersions(TlsVersion.TLS_1_2)
                            .build(),
                        ConnectionSpec.COMPATIBLE_TLS
                    )
                )
                val sc = SSLContext.getInstance("TLS")
                sc.init(null, arrayOf<TrustManager>(trustManager), SecureRandom())
                // The same trustManager that initialised the SSLContext is passed to OkHttp here,
                // so both use one trust source.
                sslSocketFactory(
                    CompatNetSslSocketFactoryWrapper(
                        sc.socketFactory,
                        setOf(TlsVersion.TLS_1_2.javaName())
                    ),
                    trustManager
                )
            }.build()
            val loaderFactory = OkHttpUrlLoader.Factory(client)
            // replace rather than append, so this loader takes the place of Glide's default
            // GlideUrl loaders instead of competing with them.
            registry.replace(GlideUrl::class.java, InputStream::class.java, loaderFactory)
        }
    }
}
