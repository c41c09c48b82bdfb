package ru.teltarel.mbdg.android.client_sdk.dto.card

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import ru.teltarel.mbdg.android.client_sdk.dto.ErrorResultDto
import ru.teltarel.mbdg.android.client_sdk.dto.ResultDto
import ru.teltarel.mbdg.android.client_sdk.dto.deserializer.CardIdResponseDtoDeserializer

/**
 * The answer of a card change (name, status): its status and the card's id, or the error.
 */
@JsonAdapter(CardIdResponseDtoDeserializer::class)
data class CardIdResponseErrorDto(
    val data: CardIdResponseDto?,
    val error: ErrorResultDto?
)

data class CardIdResponseDto(
    @SerializedName("result") val result: ResultDto?,
    @SerializedName("data") val data: CardIdDto?
)

data class CardIdDto(@SerializedName("id") val id: String?)
