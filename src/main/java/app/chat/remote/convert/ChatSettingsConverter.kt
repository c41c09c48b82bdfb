/*
 * Maps the settings DTO to the chat client's ChatSettings by position. The five endpoint URLs are
 * copied across as they are, and any null values pass through unchecked.
 */
package app.chat.remote.convert

import app.chat.remote.dto.SettingsDto
import common.convert.Converter
import ru.teltarel.android.chat.client.model.ChatSettings

class ChatSettingsConverter : Converter<SettingsDto, ChatSettings> {

    override fun convert(input: SettingsDto): ChatSettings {
        return input.run {
            // The arguments are positional, so any reordering must match the ChatSettings
            // constructor. Upload is passed before download here, which is the reverse of their
            // order in SettingsDto.
            ChatSettings(
                authenticationEndpointUrl,
                httpServerEndpointUrl,
                webSocketServerEndpointUrl,
                uploadAttachmentUrl,
                downloadAttachmentUrl
            )
        }
    }
}
