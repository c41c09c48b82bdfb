package app.chatlist.domain.model

import org.threeten.bp.LocalDateTime

/**
 * One dialog of the chat list: a claim's chat from the bank, or the default chat with an operator.
 */
data class ChatListItem(
    val count: Int,
    val createDate: LocalDateTime,
    val issueId: String?,
    val messageText: String?,
    val operationType: ChatType,
    val state: ChatStatus,
    val title: String?
)
