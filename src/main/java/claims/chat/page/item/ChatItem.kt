package claims.chat.page.item

/** A row of a claim's chat: a day's header, a message or a file. */
interface ChatItem
