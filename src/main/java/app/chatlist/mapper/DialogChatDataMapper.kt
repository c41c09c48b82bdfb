/*
 * Turns chat list data into a ChatList, mapping each chat through the item mapper.
 */
package app.chatlist.mapper

import app.chatlist.domain.model.ChatList
import ru.teltarel.mbdg.android.client_sdk.dto.dialog.DialogChatListDataDto

class DialogChatDataMapper(private val mapper: DialogChatItemMapper) {

    fun map(dto: DialogChatListDataDto): ChatList = with(dto) {
        // A missing list maps to an empty one.
        val chatList = this.chatList.orEmpty().map(mapper::map)

        ChatList(
            chatList = chatList
        )
    }
}
