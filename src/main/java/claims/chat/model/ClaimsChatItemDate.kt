/*
 * A ChatItem that carries only a date string, with no id or author.
 */
package claims.chat.model

import claims.chat.page.item.ChatItem

data class ClaimsChatItemDate(val date: String) : ChatItem
