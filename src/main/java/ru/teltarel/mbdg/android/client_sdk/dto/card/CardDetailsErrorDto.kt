package ru.teltarel.mbdg.android.client_sdk.dto.card

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import ru.teltarel.mbdg.android.client_sdk.dto.ErrorResultDto
import ru.teltarel.mbdg.android.client_sdk.dto.ResultDto
import ru.teltarel.mbdg.android.client_sdk.dto.deserializer.CardDetailsDtoDeserializer

/**
 * The card details answer (GET card/{id}) or the error that came instead.
 */
@JsonAdapter(CardDetailsDtoDeserializer::class)
data class CardDetailsErrorDto(
    val data: CardDetailsResultDto?,
    val error: ErrorResultDto?
)

data class CardDetailsResultDto(
    @SerializedName("result") val result: ResultDto?,
    @SerializedName("data") val data: CardDetailsDto?
)

/** A card's id and its details lines. */
data class CardDetailsDto(
    @SerializedName("id") val id: String?,
    @SerializedName("details") val details: List<CardDetailDto>
)
