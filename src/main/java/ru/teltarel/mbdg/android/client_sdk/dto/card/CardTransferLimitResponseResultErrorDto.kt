/*
 * Pairs a transfer limit result envelope with an error block. The JsonAdapter annotation hands
 * parsing of this type to the named deserializer class instead of Gson's reflective field mapping.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.card

import com.google.gson.annotations.JsonAdapter

import ru.teltarel.mbdg.android.client_sdk.dto.ErrorResultDto
import ru.teltarel.mbdg.android.client_sdk.dto.deserializer.CardTransferLimitResponseResultErrorDtoDeserializer

@JsonAdapter(CardTransferLimitResponseResultErrorDtoDeserializer::class)
data class CardTransferLimitResponseResultErrorDto(
    val result: CardTransferLimitResponseResultDto?,
    val error: ErrorResultDto?
)
