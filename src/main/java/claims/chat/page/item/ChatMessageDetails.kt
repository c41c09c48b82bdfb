package claims.chat.page.item

/** A message's state as the bank sends it: sent, or read by the other side. */
enum class ChatMessageDetails {
    SENT,
    READ;

    companion object {
        fun of(state: String?): ChatMessageDetails = if (state == READ.name) READ else SENT
    }
}
