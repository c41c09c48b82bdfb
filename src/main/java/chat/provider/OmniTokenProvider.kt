/*
 * Holds the chat source and online-state context that OmniTokenInvoker uses, and pulls the token
 * out of a reply envelope.
 */
package chat.provider

import app.chat.model.ErrorListener
import app.chat.remote.ChatSource
import app.chat.remote.ChatSourceBase
import app.chat.remote.dto.OmniTokenResultEnvelopeDto
import ru.teltarel.android.chat.client.adapter.RbRemoteException

class OmniTokenProvider(
    val omniChatService: ChatSource,
    val onlineStateContext: ChatSourceBase,
) : ErrorListener {

    /**
     * A null result, data or token raises RbRemoteException. An empty token string is returned as
     * is.
     */
    fun extractToken(tokenResponse: OmniTokenResultEnvelopeDto): String {
        return tokenResponse.result?.data?.token
            ?: throw RbRemoteException("Empty omni token received", null)
    }
}
