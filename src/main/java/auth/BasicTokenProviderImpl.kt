/*
 * Builds Base64-encoded clientId:secret header values. For authorize the secret is a signed
 * message, and for token it comes from the SDK's clientSecret.
 */
package auth

import app.utils.encodeBase64
import app.utils.encodeBytes
import app.utils.hash
import ru.teltarel.mbdg.android.client_sdk.clientSecret

class BasicTokenProviderImpl(private val encrypted: Encrypted) : BasicTokenProvider {

    override fun provide(clientId: String, identity: String, responseType: String): String {
        // For example, clientId c, identity u and responseType r give hash(c) + "ur" as the
        // message to sign.
        val message = clientId.hash() + identity + responseType
        val signedMessage = encrypted.sign(message).encodeBytes()
        val contents = "$clientId:$signedMessage"
        return contents.encodeBase64()
    }

    override fun provideForToken(clientId: String, deviceId: String, code: String): String {
        val contents = "$clientId:${clientSecret(code, deviceId)}"
        return contents.encodeBase64()
    }
}
