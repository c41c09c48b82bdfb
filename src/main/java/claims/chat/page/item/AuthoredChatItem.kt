package claims.chat.page.item

import org.threeten.bp.LocalDateTime

/** A row that someone wrote: the operator or the client, at [createDate]. */
interface AuthoredChatItem : ChatItem {
    val id: String
    val isOperator: Boolean
    val createDate: LocalDateTime
}
