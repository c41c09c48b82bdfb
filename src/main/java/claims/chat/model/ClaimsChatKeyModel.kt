/*
 * Paging key that holds the current page number, a nullable next page number and the last
 * ChatMessage.
 */
package claims.chat.model

import claims.chat.page.model.ChatMessage

data class ClaimsChatKeyModel(
    val page: Int,
    val nextPage: Int?,
    val lastMessage: ChatMessage?
)
