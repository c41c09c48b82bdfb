package ru.teltarel.mbdg.android.chat.endpoint.deserializer

import app.chat.remote.dto.ChatSettingsResultEnvelopeDto
import app.chat.remote.dto.OmniTokenResultEnvelopeDto
import app.chat.remote.dto.OmniTokenResultDto
import app.chat.remote.dto.SettingsResultDto
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import java.lang.reflect.Type
import ru.teltarel.mbdg.android.client_sdk.dto.ErrorResultDto

/** An answer with an error code and status is the bank's error; any other is the result. */
private fun JsonElement.isError() = this is JsonObject && has("code") && has("status")

/** Reads the chat settings' answer: the settings, or the bank's error. */
class ChatSettingsEnvelopeDtoDeserializer : JsonDeserializer<ChatSettingsResultEnvelopeDto> {
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext) =
        if (json.isError()) ChatSettingsResultEnvelopeDto(null, context.deserialize(json, ErrorResultDto::class.java))
        else ChatSettingsResultEnvelopeDto(context.deserialize(json, SettingsResultDto::class.java), null)
}

/** Reads the chat token's answer: the token, or the bank's error. */
class OmniTokenEnvelopeDtoDeserializer : JsonDeserializer<OmniTokenResultEnvelopeDto> {
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext) =
        if (json.isError()) OmniTokenResultEnvelopeDto(null, context.deserialize(json, ErrorResultDto::class.java))
        else OmniTokenResultEnvelopeDto(context.deserialize(json, OmniTokenResultDto::class.java), null)
}
