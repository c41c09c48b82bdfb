package ru.teltarel.mbdg.android.client_sdk.dto.vcc.getstart

import com.google.gson.annotations.SerializedName

/**
 * Response DTO для getStartVccListCards
 */
data class GetStartVccListCardsResponseDto(
    @SerializedName("data") var data: StartDataDto? = null,
    @SerializedName("result") var result: ResultDto? = null
)
