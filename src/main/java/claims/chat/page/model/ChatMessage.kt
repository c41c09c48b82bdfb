package claims.chat.page.model

import claims.chat.page.item.ChatMessageDetails
import org.threeten.bp.LocalDateTime

/** A message of a claim's chat; [info] describes its file when it carries one. */
data class ChatMessage(
    val id: String,
    val type: ChatMessageType,
    val createDate: LocalDateTime,
    val messageText: String?,
    val state: ChatMessageDetails,
    val info: ChatFileInfo?
)

/** A message's file: its content type ([name]), id, download link, file name and size in bytes. */
data class ChatFileInfo(
    val name: String,
    val fileId: String,
    val link: ChatFileLink,
    val fileName: String,
    val fileSize: Int
)

data class ChatFileLink(val href: String)

/** Who wrote a message, by the author the bank sends. */
enum class ChatMessageType {
    OPERATOR,
    CLIENT
}
