/*
 * Builds a ChatListResult from the result and data sections of the service response.
 */
package app.chatlist.mapper

import app.chatlist.domain.model.ChatListResult
import ru.teltarel.mbdg.android.client_sdk.dto.dialog.DialogChatListResultDto

class DialogChatListResultMapper(private val mapper: DialogChatDataMapper) {

    fun map(dto: DialogChatListResultDto): ChatListResult = with(dto) {
        ChatListResult(
            status = result?.status,
            count = result?.totalCount,
            message = result?.message,
            subtitle = result?.description,
            footer = result?.description,
            chatList = data?.let { mapper.map(it) }
        )
    }
}
