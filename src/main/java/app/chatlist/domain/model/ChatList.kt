package app.chatlist.domain.model

/** The dialogs of the chat list, in the order they are shown. */
data class ChatList(val chatList: List<ChatListItem>)
