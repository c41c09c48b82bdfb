/*
 * Routes OkHttp's HTTP logging lines to Timber at verbose level.
 */
package logging

import okhttp3.logging.HttpLoggingInterceptor
import timber.log.Timber

class LogAdapter : HttpLoggingInterceptor.Logger {
    override fun log(message: String) {
        Timber.v(message)
    }
}
