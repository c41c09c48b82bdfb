/*
 * Token response envelope built by a custom Gson deserializer. It holds a result or an error, and
 * both may be null.
 */
package app.chat.remote.dto

import com.google.gson.annotations.JsonAdapter
import ru.teltarel.mbdg.android.chat.endpoint.deserializer.OmniTokenEnvelopeDtoDeserializer
import ru.teltarel.mbdg.android.client_sdk.dto.ErrorResultDto

@JsonAdapter(OmniTokenEnvelopeDtoDeserializer::class)
data class OmniTokenResultEnvelopeDto(
    val result: OmniTokenResultDto?,
    val error: ErrorResultDto?
)
