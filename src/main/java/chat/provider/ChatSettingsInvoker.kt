/*
 * Fetches chat settings and turns the remote reply into either a ChatSettings object or an
 * exception. ChatSettingsProvider passes it as a function to ViewUtils.interceptErrors.
 */
package chat.provider

import app.chat.remote.ChatRemoteSource
import app.ui.util.ViewUtils
import kotlinx.coroutines.runBlocking
import ru.teltarel.android.chat.client.adapter.RbErrorReplyException
import ru.teltarel.android.chat.client.adapter.RbRemoteException
import ru.teltarel.android.chat.client.model.ChatSettings

internal class ChatSettingsInvoker(private val provider: ChatSettingsProvider) : () -> ChatSettings {
    override fun invoke(): ChatSettings {
        // runBlocking makes the calling thread wait until the suspending fetch finishes.
        val response = runBlocking {
            (provider.omniChatService as ChatRemoteSource).fetchSettings()
        }
        val error = response.error
        // An error in the reply is checked before any result is used. A null error message falls
        // back to a fixed text.
        if (error != null) {
            val errorResponse = ViewUtils.toErrorResponse(error)
            val message = error.message ?: "Unable to receive chat settings"
            throw RbErrorReplyException(errorResponse, message)
        }
        // A reply with no error but no result data is also treated as a failure.
        val dto = response.result?.data ?: throw RbRemoteException("Unexpected empty settings received")
        return provider.settingsConverter.convert(dto)
    }
}
