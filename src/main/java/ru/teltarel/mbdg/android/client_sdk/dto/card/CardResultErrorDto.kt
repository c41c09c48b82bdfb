package ru.teltarel.mbdg.android.client_sdk.dto.card

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import ru.teltarel.mbdg.android.client_sdk.dto.ErrorResultDto
import ru.teltarel.mbdg.android.client_sdk.dto.ResultDto
import ru.teltarel.mbdg.android.client_sdk.dto.deserializer.CardResultDtoDeserializer
import ru.teltarel.mbdg.android.client_sdk.dto.vcc.CardDto

/**
 * The client's cards (GET card) or the error that came instead.
 */
@JsonAdapter(CardResultDtoDeserializer::class)
data class CardResultErrorDto(
    val data: CardResultDto?,
    val error: ErrorResultDto?
)

data class CardResultDto(
    @SerializedName("result") val result: ResultDto?,
    @SerializedName("data") val cards: List<CardDto>
)
