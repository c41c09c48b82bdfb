/*
 * Converts a domain chat list item into a ChatListModel for display, formatting its creation time
 * as text and replacing null strings with empty ones. Operator chats get no date text. Other chats
 * show only the time if created today, day and month if created this year, or the full date
 * otherwise.
 */
package app.chat.mapper

import app.cards.mapping.DateFormatUtils
import app.chat.model2.ChatListModel
import app.chatlist.domain.model.ChatListItem
import app.chatlist.domain.model.ChatType
import org.threeten.bp.LocalDateTime

class ChatListItemMapper() {

    fun map(model: ChatListItem): ChatListModel = with(model) {

        val text = when (operationType) {
            // Operator chats show an empty date field whatever their creation time.
            ChatType.CHAT_WITH_OPERATOR -> ""
            else -> {
                val now = LocalDateTime.now()
                // Order matters: the same-day comparison must run before the same-year one.
                when {
                    // Something created this morning shows only its time, because the calendar
                    // dates match.
                    now.toLocalDate() == createDate.toLocalDate() -> DateFormatUtils.timeFormatter.value.format(createDate)
                    // An item from an earlier month of this year reaches this branch and shows
                    // only day and month.
                    now.year == createDate.year -> DateFormatUtils.dayMonthAbbreviatedFormatter.value.format(createDate)
                    else -> DateFormatUtils.getDayMonthYearFormatter().format(createDate)
                }
            }
        }

        ChatListModel(
            count = count,
            createDate = text,
            issueId = issueId.orEmpty(),
            messageText = messageText.orEmpty(),
            operationType = operationType,
            state = state,
            title = title.orEmpty()
        )
    }
}
