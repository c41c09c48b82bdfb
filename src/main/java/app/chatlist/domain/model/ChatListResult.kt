package app.chatlist.domain.model

/** The bank's answer to the chat list request; [chatList] is null when it sent no data. */
data class ChatListResult(
    val status: Int?,
    val count: Int?,
    val message: String?,
    val subtitle: String?,
    val footer: String?,
    val chatList: ChatList?
)
