package app.chatdetails.mapper

import app.cards.mapping.parseLocalDateTime
import claims.chat.page.item.ChatMessageDetails
import claims.chat.page.model.ChatDetails
import claims.chat.page.model.ChatFileInfo
import claims.chat.page.model.ChatFileLink
import claims.chat.page.model.ChatMessage
import claims.chat.page.model.ChatMessageType
import claims.chat.page.model.ChatPageInfo
import ru.teltarel.mbdg.android.client_sdk.dto.dialog.DialogChatDetailsMessageDto
import ru.teltarel.mbdg.android.client_sdk.dto.dialog.DialogChatDetailsResultDto

/** The bank's page of a claim's chat as the chat's model; a message by an author other than the operator is the client's. */
class ChatDetailsMapper {

    fun map(dto: DialogChatDetailsResultDto): ChatDetails = ChatDetails(
        code = dto.result?.code,
        pageInfo = dto.data?.let { data ->
            ChatPageInfo(
                page = data.page,
                nextPage = data.nextPage,
                lastMessageDate = data.nextMessageDate?.let(::parseLocalDateTime),
                messages = data.messages.orEmpty().map(::map)
            )
        }
    )

    private fun map(dto: DialogChatDetailsMessageDto): ChatMessage = ChatMessage(
        id = dto.id.orEmpty(),
        type = if (dto.author == ChatMessageType.OPERATOR.name) ChatMessageType.OPERATOR else ChatMessageType.CLIENT,
        createDate = parseLocalDateTime(dto.createDate.orEmpty()),
        messageText = dto.messageText,
        state = ChatMessageDetails.of(dto.state),
        info = dto.attachment?.let {
            ChatFileInfo(it.contentType.orEmpty(), it.id.orEmpty(), ChatFileLink(it.link?.href.orEmpty()), it.name.orEmpty(), it.size)
        }
    )
}
