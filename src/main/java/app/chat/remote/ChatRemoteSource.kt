/*
 * Fetches an omnichat token and the chat settings by POSTing to two dialog endpoints. Each call
 * suspends until its callback runs. Each method builds an ApiRequest whose type is a Gson
 * TypeToken for its envelope DTO, then passes it to manager.execute together with the continuation
 * and a callback. The callback resumes the caller with the parsed envelope, or fails it when
 * parsing gives null.
 */
package app.chat.remote

import lib.base.client.api.request.ApiManager
import lib.base.client.api.request.ApiRequest
import lib.base.client.api.request.HttpMethod
import app.chat.remote.dto.ChatSettingsResultEnvelopeDto
import app.chat.remote.dto.OmniTokenResultEnvelopeDto
import kotlinx.coroutines.suspendCancellableCoroutine
import ru.teltarel.mbdg.android.client_sdk.services.RequestUtils

class ChatRemoteSource(private val manager: ApiManager) : ChatSource {

    /**
     * Получение токена.
     */
    suspend fun fetchToken(accountNumber: String?) = suspendCancellableCoroutine<OmniTokenResultEnvelopeDto> { cont ->
        val request = ApiRequest(
            path = "dialog/omnichat/token",
            httpMethod = HttpMethod.POST,
            headers = RequestUtils.defaultHeaders(),
            type = OmniTokenTypeToken().type
        )

        // The body is the account number run through the manager's converter. A null account
        // number is replaced by an empty string, so a body is always sent.
        manager.execute(cont, request, manager.converter.convert(accountNumber ?: ""),
            OmniTokenCallback(cont))
    }

    /**
     * Получение настроек чата.
     */
    suspend fun fetchSettings() = suspendCancellableCoroutine<ChatSettingsResultEnvelopeDto> { cont ->
        val request = ApiRequest(
            path = "dialog/omnichat/setting",
            httpMethod = HttpMethod.POST,
            headers = RequestUtils.defaultHeaders(),
            type = ChatSettingsTypeToken().type
        )

        // The settings call has no input of its own, so it sends the converted empty string as its
        // body.
        manager.execute(cont, request, manager.converter.convert(""),
            ChatSettingsCallback(cont))
    }
}
