/*
 * Holds a payment result and an error result side by side, both nullable and without
 * SerializedName keys.
 */
package ru.teltarel.mbdg.android.client_sdk.dto

import com.google.gson.annotations.JsonAdapter

import ru.teltarel.mbdg.android.client_sdk.dto.deserializer.ClientAccountPayDtoDeserializer

/**
 * Gson builds this type only through the named deserializer, never by reflective field matching.
 */
@JsonAdapter(ClientAccountPayDtoDeserializer::class)
data class ClientAccountPayResultErrorDto(
    val payDataResult: ClientAccountPayDataResultDto?,
    val error: ErrorResultDto?
)
