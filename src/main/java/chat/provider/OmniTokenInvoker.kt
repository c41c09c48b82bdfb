/*
 * Fetches an omni token through the provider's source and returns the token string. It passes null
 * to fetchToken and waits on the calling thread.
 */
package chat.provider

import app.chat.remote.ChatRemoteSource
import app.ui.util.ViewUtils
import kotlinx.coroutines.runBlocking
import ru.teltarel.android.chat.client.adapter.RbErrorReplyException

internal class OmniTokenInvoker(private val tokenConverter: OmniTokenProvider) : () -> String {
    override fun invoke(): String {
        val tokenResult = runBlocking {
            (tokenConverter.omniChatService as ChatRemoteSource).fetchToken(null)
        }

        // A reply with an error becomes an RbErrorReplyException. Otherwise OmniTokenProvider
        // extracts the token and throws if it is missing.
        val error = tokenResult.error
        if (error != null) {
            val errorResponse = ViewUtils.toErrorResponse(error)
            val message = error.message ?: "Unable to receive omni token"
            throw RbErrorReplyException(errorResponse, message)
        }
        return tokenConverter.extractToken(tokenResult)
    }
}
