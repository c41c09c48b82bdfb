/*
 * Gson parses this type through the deserializer named in the annotation, not by field names. It
 * holds a login success result and an error body, both nullable.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.auth

import com.google.gson.annotations.JsonAdapter
import ru.teltarel.mbdg.android.client_sdk.dto.ErrorResultDto
import ru.teltarel.mbdg.android.client_sdk.dto.deserializer.LoginResultDtoDeserializer

@JsonAdapter(value = LoginResultDtoDeserializer::class)
data class LoginResponseResultErrorDto(
    val result: LoginResponseResultDto?,
    val error: ErrorResultDto?
)
