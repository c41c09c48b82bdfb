package app.chat.remote

import app.api.ApiManager
import app.api.ApiRequest
import app.chat.remote.dto.ChatSettingsResultEnvelopeDto
import app.chat.remote.dto.OmniTokenResultEnvelopeDto
import app.ui.util.executeRequest
import kotlinx.coroutines.suspendCancellableCoroutine
import ru.teltarel.mbdg.android.client_sdk.services.RequestUtils

/**
 * Each fetch suspends until its callback either resumes the continuation or fails it with an
 * exception.
 */
class ChatRemoteSource(private val manager: ApiManager) : ChatSource {

    /**
     * Получение токена.
     */
    suspend fun fetchToken(accountNumber: String?) = suspendCancellableCoroutine<OmniTokenResultEnvelopeDto> { cont ->
        val request = ApiRequest(
            apiVersion = 1,
            contentVersion = 1,
            path = "dialog/omnichat/token",
            responseHeaders = RequestUtils.defaultHeaders(),
            typeToken = OmniTokenTypeToken().type
        )

        // A null accountNumber is sent as an empty string, so the converter always gets a non-null
        // value.
        manager.executeRequest(cont, request, manager.converter.convert(accountNumber ?: ""),
            OmniTokenCallback(cont))
    }

    /**
     * Получение настроек чата.
     */
    suspend fun fetchSettings() = suspendCancellableCoroutine<ChatSettingsResultEnvelopeDto> { cont ->
        val request = ApiRequest(
            apiVersion = 1,
            contentVersion = 0,
            path = "dialog/omnichat/setting",
            responseHeaders = RequestUtils.defaultHeaders(),
            typeToken = ChatSettingsTypeToken().type
        )

        // The settings request takes no parameters, so an empty string is converted as its body.
        manager.executeRequest(cont, request, manager.converter.convert(""),
            ChatSettingsCallback(cont))
    }
}
