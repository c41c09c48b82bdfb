package claims.chat.page.model

import org.threeten.bp.LocalDateTime

/** One page of a claim's chat as the bank sent it; [code] is the answer's result code. */
data class ChatDetails(
    val code: String?,
    val pageInfo: ChatPageInfo?
)

/** The page's number, the next page's (null on the last one), the date of the next page's first message, and its messages. */
data class ChatPageInfo(
    val page: Int,
    val nextPage: Int?,
    val lastMessageDate: LocalDateTime?,
    val messages: List<ChatMessage>
)
