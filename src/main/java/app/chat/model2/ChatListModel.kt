/*
 * Display-ready chat row, with the date already text and missing strings made empty.
 */
package app.chat.model2

import app.chatlist.domain.model.ChatStatus
import app.chatlist.domain.model.ChatType

data class ChatListModel(
    val count: Int,
    val createDate: String,
    val issueId: String,
    val messageText: String,
    val operationType: ChatType,
    val state: ChatStatus,
    val title: String
)
