/*
 * Converts one chat transfer object into a ChatListItem. It copies count, issue, text and title,
 * and converts the date, type and status.
 */
package app.chatlist.mapper

import app.cards.mapping.parseLocalDateTime
import app.chatlist.domain.model.ChatListItem
import app.chatlist.domain.model.ChatStatus
import app.chatlist.domain.model.ChatType
import ru.teltarel.mbdg.android.client_sdk.dto.dialog.DialogChatListChatDto

class DialogChatItemMapper {

    fun map(dto: DialogChatListChatDto): ChatListItem = with(dto) {
        ChatListItem(
            count = count,
            createDate = parseLocalDateTime(createDate.orEmpty()),
            issueId = issueId,
            messageText = messageText,
            operationType = ChatType.fromValue(operationType),
            state = ChatStatus.valueOf(state.orEmpty()),
            title = title
        )
    }
}
