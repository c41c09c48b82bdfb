/*
 * Builds the Basic header values for the authorize and token requests.
 */
package auth

interface BasicTokenProvider {

    fun provide(clientId: String, identity: String, responseType: String): String

    fun provideForToken(clientId: String, deviceId: String, code: String): String
}
