/*
 * Holds an execution-data result and an error result, both nullable; the @JsonAdapter annotation
 * makes Gson build it with ClientAccountExecDtoDeserializer.
 */
package ru.teltarel.mbdg.android.client_sdk.dto

import com.google.gson.annotations.JsonAdapter
import ru.teltarel.mbdg.android.client_sdk.dto.deserializer.ClientAccountExecDtoDeserializer

@JsonAdapter(ClientAccountExecDtoDeserializer::class)
data class ClientAccountExecResultErrorDto(
    val execDataResult: ClientAccountExecDataResultDto?,
    val error: ErrorResultDto?
)
