/*
 * Gson parses this type through the deserializer named in the annotation, not by field names. It
 * holds a token success result and an error body, both nullable.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.auth

import com.google.gson.annotations.JsonAdapter
import ru.teltarel.mbdg.android.client_sdk.dto.ErrorResultDto
import ru.teltarel.mbdg.android.client_sdk.dto.deserializer.AuthTokenResultDtoDeserializer

@JsonAdapter(value = AuthTokenResultDtoDeserializer::class)
data class AuthTokenResultErrorDto(
    val result: AuthTokenDataResultDto?,
    val error: ErrorResultDto?
)
