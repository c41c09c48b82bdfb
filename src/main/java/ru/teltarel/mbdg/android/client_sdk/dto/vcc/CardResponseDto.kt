/*
 * Wraps a nullable list of cards together with a result object, read from the keys data and
 * result.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.vcc

import com.google.gson.annotations.SerializedName
import ru.teltarel.mbdg.android.client_sdk.dto.ResultDto

data class CardResponseDto(
    @SerializedName("data")
    val data: List<CardDto>?,
    @SerializedName("result")
    val result: ResultDto?,
)
