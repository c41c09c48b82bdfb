/*
 * Turns one page of chat details into the item list the chat screen shows. chatDetailsPage fetches
 * a page through the data source's repository, passing the id of the last known message, and hands
 * the response to buildPage. buildPage maps each message into a text or file item, groups the
 * items by calendar day from oldest to newest, and puts a day header before each group except in
 * one case. markGroupedMessages sorts each day chronologically and decides which operator messages
 * carry an avatar.
 */
package claims.chat.page

import app.chatlist.domain.DialogRepositoryImpl
import app.claims.freeform.FileSizeFormatter
import app.claims.mapping.prependTo
import app.config.AppConstants
import app.config.ModuleMarker
import app.config.StringResources
import claims.chat.model.ClaimsChatItemDate as DateChatItem
import claims.chat.model.ClaimsChatItemFile as FileChatItem
import claims.chat.model.ClaimsChatItemMessage as MessageChatItem
import claims.chat.model.ClaimsChatKeyModel as PageKey
import claims.chat.model.ClaimsChatPageModel as PageModel
import claims.chat.page.model.ChatDetails
import claims.chat.page.item.AuthoredChatItem as ChatItem
import claims.chat.page.item.ChatItem as ChatListItem
import claims.chat.page.model.ChatMessage
import claims.chat.page.model.ChatMessageType

class ClaimsChatPageInteractorImpl(
    private val source: ModuleMarker,
    private val interactor: ChatPageDataSource,
    private val timeInteractor: ChatTimeInteractor
): ClaimsChatPageInteractor {
    /**
     * messageDate is the last message carried over from the previous page; it is mapped once and
     * only affects where avatars go.
     */
    fun buildPage(
        chatDetailsResponse: ChatDetails,
        messageDate: ChatMessage?
    ): PageModel {
        val lastMessage = messageDate?.let { mapMessage(it) }
        // Sorting newest first makes messages.lastOrNull below the oldest message on this page,
        // which becomes the page key's last message.
        val messages: List<ChatMessage> =
            chatDetailsResponse.pageInfo?.messages.orEmpty().sortedWith(ReverseDateComparator())

        // A missing pageInfo or page falls back to page 1, while nextPage stays null when absent.
        val currentPage = chatDetailsResponse.pageInfo?.page ?: 1
        val nextPage = chatDetailsResponse.pageInfo?.nextPage

        // With no messages the key carries no last message.
        val pageKey = PageKey(
            currentPage,
            nextPage, messages.lastOrNull(),
        )
        val chatItems =
            messages.map { message ->
                mapMessage(message)
            }
        // toSortedMap orders the days ascending, so firstKey is the earliest day on this page and
        // the flattened result runs from the oldest day to the newest.
        val groupedByDate = chatItems.groupBy { it.createDate.toLocalDate() }.toSortedMap()

        val groupedMessagesList =
            if (groupedByDate.isEmpty())
                emptyList()
            else {
                val firstMessageDate = groupedByDate.firstKey()
                val lastChatMessageDate =
                    chatDetailsResponse.pageInfo?.lastMessageDate?.toLocalDate()

                groupedByDate.entries.flatMap { (date, messages) ->
                    if (firstMessageDate == date && date == lastChatMessageDate) {
                        messages.markGroupedMessages(null)
                    } else {
                        // The header label is relative to this date: the same day reads today, the
                        // day before reads yesterday, and any other day gets day, month and year.
                        val currentDate = org.threeten.bp.LocalDate.now()
                        val headerDateChatItem = DateChatItem(
                            date = (timeInteractor as ChatTimeInteractorImpl).formatDate(
                                currentDate,
                                date
                            )
                        )
                        // lastMessage is passed to every group, but markGroupedMessages only uses
                        // it when it falls on the group's own day.
                        headerDateChatItem.prependTo(messages.markGroupedMessages(lastMessage))
                    }
                }
            }

        return PageModel(
            key = pageKey,
            data = groupedMessagesList,
            code = chatDetailsResponse.code
        )
    }

    suspend fun chatDetailsPage(
        chatId: String?,
        offset: Int?,
        limit: Int?,
        lastMessage: ChatMessage?,
        filter: String?
    ): PageModel {
        // offset is sent as the page and limit as its size.
        val chatDetails = ((interactor as ChatPageDataSourceImpl).repository as DialogRepositoryImpl).chatDetails(
            chatId.orEmpty(),
            offset,
            limit,
            lastMessage?.id
        )
        return buildPage(chatDetails, lastMessage)
    }

    /**
     * A message with null info becomes a text item and any other message becomes a file item. Both
     * start with hasAvatar false, which markGroupedMessages may later set.
     */
    fun mapMessage(message: ChatMessage): ChatItem {
        return when (message.info) {
            null -> {
                MessageChatItem(
                    id = message.id,
                    isOperator = message.type == ChatMessageType.OPERATOR,
                    createDate = message.createDate,
                    formattedDate = (timeInteractor as ChatTimeInteractorImpl).formatTime(message.createDate),
                    messageText = message.messageText,
                    state = message.state,
                    hasAvatar = false
                )
            }

            else -> {
                // fileDescription fills the template "%1, %2" with the type name lowercased in
                // AppConstants.locale, then the formatted size. A name of PDF gives "pdf, "
                // followed by that size.
                FileChatItem(
                    id = message.id,
                    isOperator = message.type == ChatMessageType.OPERATOR,
                    createDate = message.createDate,
                    formattedDate = (timeInteractor as ChatTimeInteractorImpl).formatTime(message.createDate),
                    contentType = message.info.name,
                    fileId = message.info.fileId,
                    fileLinkHref = message.info.link.href, fileName = message.info.fileName,
                    fileSize = message.info.fileSize,
                    state = message.state,
                    hasAvatar = false,
                    fileDescription = "%1, %2".replace(
                        "%1",
                        message.info.name.lowercase(AppConstants.locale),
                    ).replace(
                        "%2",
                        (source as StringResources).let {
                            // The size is formatted with the byte, kilobyte and megabyte unit
                            // strings from the string resources.
                            FileSizeFormatter.format(
                                message.info.fileSize,
                                it.bytesUnit,
                                it.kbUnit,
                                it.mbUnit
                            ).toString()
                        }
                    )
                )
            }
        }
    }

    fun List<ChatItem>.markGroupedMessages(lastMessage: ChatItem?): List<ChatListItem> {
        // Sorting oldest first makes index + 1 the next message in time, whatever order the caller
        // passed.
        val sortedItems = this.sortedWith(ChronologicalComparator())
        return sortedItems.mapIndexed { index, chatItem ->
            val messageDate = chatItem.createDate.toLocalDate()

            // The avatar goes on the last message of a run of operator messages; the last item
            // skips it when lastMessage continues that run on the same day
            val showAvatar = chatItem.isOperator &&
                    !((index == sortedItems.lastIndex || sortedItems[index + 1].isOperator) &&
                            (index != sortedItems.lastIndex || lastMessage != null && lastMessage.isOperator && lastMessage.createDate.toLocalDate() == messageDate))

            // For operator, operator, user, operator with lastMessage null, only the second and
            // the fourth item get an avatar. A same-day operator lastMessage would drop the avatar
            // from the fourth.
            if (showAvatar) {
                // Only file and text items are copied with the flag set; any other item type
                // passes through unchanged.
                when (chatItem) {
                    is FileChatItem -> chatItem.copy(hasAvatar = true)
                    is MessageChatItem -> chatItem.copy(hasAvatar = true)
                    else -> chatItem
                }
            } else {
                chatItem
            }
        }
    }
}
