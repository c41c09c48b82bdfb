/*
 * Holds a digital card list result alongside an error, both nullable, for one list reply.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.card

import com.google.gson.annotations.JsonAdapter
import ru.teltarel.mbdg.android.client_sdk.dto.ErrorResultDto
import ru.teltarel.mbdg.android.client_sdk.dto.deserializer.DigitalCardListResponseDtoDeserializer

/**
 * Gson hands parsing of this type to this deserializer instead of its default field mapping.
 */
@JsonAdapter(DigitalCardListResponseDtoDeserializer::class)
data class DigitalCardListResponseResultDto(
        val result: DigitalCardListResultDto?,
        val error: ErrorResultDto?
)
