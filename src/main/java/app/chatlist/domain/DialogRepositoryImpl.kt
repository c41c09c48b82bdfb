/*
 * Fetches dialog data from the DialogService and turns the transfer objects into domain models
 * through the injected mappers. Each method makes one service call.
 */
package app.chatlist.domain

import claims.chat.page.model.ChatDetails
import app.chatdetails.mapper.ChatDetailsMapper
import app.chatlist.domain.model.ChatListResult
import app.chatlist.mapper.DialogChatListResultMapper
import ru.teltarel.mbdg.android.client_sdk.services.DialogService

class DialogRepositoryImpl(
    private val service: DialogService,
    private val chatListMapper: DialogChatListResultMapper,
    private val chatDetailsMapper: ChatDetailsMapper
) : DialogRepository {

    suspend fun chatList(): ChatListResult {
        val chatListResultDto = service.chatList()
        return chatListMapper.map(chatListResultDto)
    }

    /**
     * The optional start index, message count and search query are passed to the service
     * unchanged.
     */
    suspend fun chatDetails(
        chatId: String,
        startMessageIndex: Int?,
        messageCount: Int?,
        searchQuery: String?
    ): ChatDetails {
        val chatDetailResultDto = service.chatDetails(chatId, startMessageIndex, messageCount, searchQuery)
        return chatDetailsMapper.map(chatDetailResultDto)
    }
}
