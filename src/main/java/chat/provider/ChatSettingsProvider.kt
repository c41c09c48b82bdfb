/*
 * Supplies chat settings on demand by running a ChatSettingsInvoker inside
 * ViewUtils.interceptErrors with the online-state source. The invoker reads the service and the
 * converter back from this object.
 */
package chat.provider

import app.chat.model.SettingsProvider
import app.chat.remote.ChatSource
import app.chat.remote.ChatSourceBase
import app.chat.remote.convert.ChatSettingsConverter
import app.chat.remote.dto.SettingsDto
import app.ui.util.ViewUtils
import common.convert.Converter
import ru.teltarel.android.chat.client.model.ChatSettings

class ChatSettingsProvider(
    val omniChatService: ChatSource,
    val onlineStateContext: ChatSourceBase
) : SettingsProvider {

    val settingsConverter: Converter<SettingsDto, ChatSettings> =
        ChatSettingsConverter()

    /**
     * Each call builds a new invoker and does a fresh blocking fetch, because nothing is cached.
     */
    override fun getSettings(): ChatSettings {
        return ViewUtils.interceptErrors(onlineStateContext, ChatSettingsInvoker(this))
    }
}
