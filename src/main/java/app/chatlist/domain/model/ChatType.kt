package app.chatlist.domain.model

/** What a dialog is about: the chat with an operator, or a claim on an operation. */
enum class ChatType {
    CHAT_WITH_OPERATOR,
    CLAIM;

    companion object {
        /** The type named [value]; any other operation type is a claim's chat. */
        fun fromValue(value: String?): ChatType = values().firstOrNull { it.name == value } ?: CLAIM
    }
}
