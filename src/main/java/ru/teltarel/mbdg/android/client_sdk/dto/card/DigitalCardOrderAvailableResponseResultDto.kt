/*
 * Holds the outcome of a digital card order availability check alongside an error, both nullable.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.card

import com.google.gson.annotations.JsonAdapter
import ru.teltarel.mbdg.android.client_sdk.dto.ErrorResultDto
import ru.teltarel.mbdg.android.client_sdk.dto.deserializer.DigitalCardOrderAvailableResponseDtoDeserializer

/**
 * The annotation makes Gson build this type through the named deserializer instead of reflective
 * field mapping.
 */
@JsonAdapter(DigitalCardOrderAvailableResponseDtoDeserializer::class)
data class DigitalCardOrderAvailableResponseResultDto(
        val result: DigitalCardOrderAvailableResultDto?,
        val error: ErrorResultDto?
)
