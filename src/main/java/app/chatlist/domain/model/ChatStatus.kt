package app.chatlist.domain.model

/** The state of a dialog, by the name the bank sends. */
enum class ChatStatus {
    ACTIVE,
    CLOSED
}
