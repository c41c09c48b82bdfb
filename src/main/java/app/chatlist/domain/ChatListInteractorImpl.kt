/*
 * Loads the chat list from the dialog repository and returns it sorted newest first. It can also
 * build a placeholder item from the string resources.
 */
package app.chatlist.domain

import app.chatlist.domain.model.ChatList
import app.chatlist.domain.model.ChatListItem
import app.chatlist.domain.model.ChatListResult
import app.chatlist.domain.model.ChatStatus
import app.chatlist.domain.model.ChatType
import app.config.StringResources
import org.threeten.bp.LocalDateTime

class ChatListInteractorImpl(
    private val repository: DialogRepository,
    private val source: StringResources
) : ChatListInteractor {

    /**
     * Placeholder item stamped with the current time, a zero count, an active operator chat, and
     * the default title and text.
     */
    fun defaultChatItem(): ChatListItem = ChatListItem(
        count = 0,
        createDate = LocalDateTime.now(),
        issueId = "",
        messageText = source.defaultMessageText,
        operationType = ChatType.CHAT_WITH_OPERATOR,
        state = ChatStatus.ACTIVE,
        title = source.defaultChatTitle
    )

    fun sortChatList(result: ChatListResult): ChatListResult =
        with(result) {
            this.copy(
                chatList = result.chatList?.run {
                    val items = this.chatList.sortedWith(ChatItemDateComparator())
                    ChatList(items)
                }
            )
        }

    suspend fun chatList(): ChatListResult {
        // The repository must be a DialogRepositoryImpl, because the DialogRepository interface
        // declares no chatList.
        val result = (repository as DialogRepositoryImpl).chatList()

        return sortChatList(result)
    }
}
