package app.logging.http.interceptor

import okhttp3.logging.HttpLoggingInterceptor
import timber.log.Timber

/** Writes okhttp's request log to the app's log. */
class HttpLogger : HttpLoggingInterceptor.Logger {
    override fun log(message: String) = Timber.tag("http").d(message)
}
