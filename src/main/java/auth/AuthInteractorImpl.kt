/*
 * Runs both auth requests through AuthRepository with a Basic header from BasicTokenProvider and
 * stores what the responses carry. Each method returns the repository's result unchanged.
 * authorize saves the access code and the device id from the cookies, and token later reads that
 * device id, so token gets a real id only after authorize has stored one.
 */
package auth

import app.access.AccessStorage
import app.antifraud.AntifraudSource
import app.device.DeviceIdStorage
import app.finance.mapping.TokenInteractor
import app.utils.decodeBase64
import app.auth.token2.AuthCodeError
import app.auth.token2.AuthTokenError
import kotlin.text.Charsets.UTF_8
import ru.teltarel.mbdg.android.client_sdk.ClientIdModule
import ru.teltarel.mbdg.android.client_sdk.models.AuthBody
import ru.teltarel.mbdg.android.client_sdk.models.TokenBody

class AuthInteractorImpl(
    private val basicTokenProvider: BasicTokenProvider,
    private val clientId: ClientIdModule,
    private val repository: AuthRepository,
    private val tokenInteractor: TokenInteractor,
    private val accessStorage: AccessStorage,
    private val deviceIdStorage: DeviceIdStorage,
    private val antifraudSource: AntifraudSource
): AuthInteractor {

    override suspend fun authorize(body: AuthBody): AuthCodeError? {
        val clientId = this.clientId.build()
        // The identity is the first non-null of login, account and card. If all three are null,
        // error() throws IllegalStateException before any request is sent.
        val cancellationHash = body.login ?: body.account ?: body.card ?: run {
            error("unknown message")
        }
        val suffix = body.type.source

        val basicToken = basicTokenProvider.provide(clientId, cancellationHash, suffix)
        // The built client id is written into the caller's body, so the request carries the same
        // id the header was built from.
        body.clientId = clientId


        return repository.authorize(body, basicToken).run {
            val code = data?.accessCode
            // This is called on every response, with null when data or accessCode is missing.
            accessStorage.saveAccessCode(code)
            // The deviceid cookie value is Base64-decoded to bytes, then read as UTF-8 text.
            val rawDeviceId = cookies.find { cookie -> cookie.name == "deviceid" }
                ?.let { cookie -> cookie.value.decodeBase64().toString(UTF_8) }

           rawDeviceId?.let {
                deviceIdStorage.saveDeviceId(it)
            }

            this
        }
    }

    override suspend fun token(body: TokenBody): AuthTokenError? {
        val clientId = this.clientId.build()
        // Without a stored id, the literal "Unknown deviceId" goes into the token header.
        val deviceId = deviceIdStorage.getDeviceId() ?: "Unknown deviceId"

        val code = body.code
        val header = basicTokenProvider.provideForToken(clientId, deviceId, code)
        return repository.token(body, header).run {
            data?.let { data -> tokenInteractor.save(data) }
            this
        }
    }
}
