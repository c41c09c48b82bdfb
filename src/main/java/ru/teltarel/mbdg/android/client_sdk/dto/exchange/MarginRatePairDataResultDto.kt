/*
 * Gson maps the "result" and "data" keys of a margin rate pair response, and missing keys leave
 * their fields null.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.exchange

import com.google.gson.annotations.SerializedName

import ru.teltarel.mbdg.android.client_sdk.dto.ResultDto

data class MarginRatePairDataResultDto(
    @SerializedName("result")
    val result: ResultDto?,

    @SerializedName("data")
    val data: MarginRatePairDto?
)
