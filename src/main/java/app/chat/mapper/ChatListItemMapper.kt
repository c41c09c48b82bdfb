package app.chat.mapper

import app.cards.mapping.DateFormatUtils
import app.chat.model2.ChatListModel
import app.chatlist.domain.item.ChatListItem
import app.chatlist.domain.item.ChatType
import k.g.a.i_2

class ChatListItemMapper() {

    /**
     * Operator chats get an empty date text. Other chats get time, day-month or full date,
     * whichever comparison with now matches first.
     */
    fun map(model: ChatListItem): ChatListModel = with(model) {

        val text = when (type) {
            ChatType.CHAT_WITH_OPERATOR -> ""
            else -> {
                val now = i_2.e()
                // Order matters: the a() comparison must run before d().
                when {
                    now.a() == createDate.a() -> DateFormatUtils.timeFormatter.value.a(createDate)
                    now.d() == createDate.d() -> DateFormatUtils.dayMonthAbbreviatedFormatter.value.a(createDate)
                    else -> DateFormatUtils.getDayMonthYearFormatter().a(createDate)
                }
            }
        }

        ChatListModel(
            count = messagesCount,
            createDate = text,
            issueId = issueId,
            messageText = message,
            operationType = type,
            state = status,
            title = title
        )
    }
}
