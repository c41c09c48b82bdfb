/*
 * Holds one text message of a claims chat as an immutable ChatItem. Through AuthoredChatItem it
 * exposes its id, operator flag and creation time.
 */
package claims.chat.model

import claims.chat.page.item.AuthoredChatItem
import claims.chat.page.item.ChatItem
import claims.chat.page.item.ChatMessageDetails
import org.threeten.bp.LocalDateTime

/**
 * messageText is nullable, so a message can exist without any text.
 */
data class ClaimsChatItemMessage(
    override val id: String,
    override val isOperator: Boolean,
    override val createDate: LocalDateTime,
    val formattedDate: String,
    val messageText: String?,
    val state: ChatMessageDetails,
    val hasAvatar: Boolean
) : ChatItem, AuthoredChatItem
