/*
 * Turns a failed login response into an antifraud report: the response data and the decoded
 * session cookie are combined, and the antifraud source is either given both ids or cleared.
 */
package app.auth.token

import app.antifraud.AntifraudSource
import app.auth.flow.AntifraudReport
import app.auth.token2.LoginResponseError
import app.parser.ResponseParser
import app.parser.decodeBytes
import java.nio.charset.Charset
import timber.log.Timber

internal class AntifraudHandlerImpl(
    private val parser: ResponseParser,
    private val antifraud: AntifraudSource
) : AntifraudHandler {

    fun handleResponse(response: LoginResponseError) {

        val antifraudData = response.data
        // Takes the first cookie named session; any later duplicates are ignored.
        val cookie = response.cookies.find { it.name == "session" }
        // Only when both parts are present is anything forwarded; the other three combinations are
        // just logged.
        if (antifraudData == null && cookie == null) {
            Timber.e("Antifraud data and cookie is null")
        } else if (antifraudData != null && cookie == null) {
            Timber.e("Antifraud data: " + antifraudData.toString() + " and cookie is null")
        } else if (antifraudData == null && cookie != null) {
            // Only the cookie name is logged, its value is a session secret
            Timber.e("Antifraud data is null and cookie: " + cookie.name)
        } else if (antifraudData != null && cookie != null) {

            // The cookie value is decoded to bytes and read with the platform's default charset
            // before parsing.
            val value = decodeBytes(cookie.value).toString(Charset.defaultCharset())
            val report = parser.parse(AntifraudReport::class.java, value)
            // A null parse result clears the source rather than reporting.
            if (report == null) {
                antifraud.clear()
            } else {
                antifraud.report(antifraudData.id, report.id)
            }
        }
    }

    fun reportId(id: String) = antifraud.reportId(id)

    fun clear() = antifraud.clear()
}
