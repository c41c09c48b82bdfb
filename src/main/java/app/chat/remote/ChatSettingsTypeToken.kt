/*
 * Gson type token that carries the generic settings envelope type.
 */
package app.chat.remote

import app.chat.remote.dto.ChatSettingsResultEnvelopeDto
import com.google.gson.reflect.TypeToken

class ChatSettingsTypeToken : TypeToken<ChatSettingsResultEnvelopeDto>()
