/*
 * Implements the chat page source by holding the dialog repository it loads from.
 */
package claims.chat.page

import app.chatlist.domain.DialogRepository

class ChatPageDataSourceImpl(
    val repository: DialogRepository,
) : ChatPageDataSource
