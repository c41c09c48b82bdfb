/*
 * Bundles one page's key with its ChatItem list and an optional code string.
 */
package claims.chat.model

import claims.chat.page.item.ChatItem

data class ClaimsChatPageModel(
    val key: ClaimsChatKeyModel,
    val data: List<ChatItem>,
    val code: String?
)
