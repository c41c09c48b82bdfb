/*
 * Describes one file attachment in a claims chat as an immutable ChatItem. Through
 * AuthoredChatItem it exposes its id, operator flag and creation time.
 */
package claims.chat.model

import claims.chat.page.item.AuthoredChatItem
import claims.chat.page.item.ChatItem
import claims.chat.page.item.ChatMessageDetails
import org.threeten.bp.LocalDateTime

/**
 * Keeps createDate as a LocalDateTime and formattedDate as a separate string, so the two are held
 * apart.
 */
data class ClaimsChatItemFile(
    override val id: String,
    override val isOperator: Boolean,
    override val createDate: LocalDateTime,
    val formattedDate: String,
    val contentType: String,
    val fileId: String,
    val fileLinkHref: String,
    val fileName: String,
    val fileSize: Int,
    val fileDescription: String,
    val state: ChatMessageDetails,
    val hasAvatar: Boolean
) : ChatItem, AuthoredChatItem
