/*
 * Settings response envelope built by a custom Gson deserializer. It holds either a result or an
 * error, and both may be null.
 */
package app.chat.remote.dto

import com.google.gson.annotations.JsonAdapter
import ru.teltarel.mbdg.android.chat.endpoint.deserializer.ChatSettingsEnvelopeDtoDeserializer
import ru.teltarel.mbdg.android.client_sdk.dto.ErrorResultDto

@JsonAdapter(ChatSettingsEnvelopeDtoDeserializer::class)
data class ChatSettingsResultEnvelopeDto(
    val result: SettingsResultDto?,
    val error: ErrorResultDto?
)
