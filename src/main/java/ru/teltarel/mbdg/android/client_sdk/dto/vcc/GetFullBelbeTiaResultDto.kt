/*
 * Pairs a ResultDto under "result" with the card details under "data"; either stays null if
 * missing.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.vcc

import com.google.gson.annotations.SerializedName

import ru.teltarel.mbdg.android.client_sdk.dto.ResultDto

data class GetFullBelbeTiaResultDto(
        @SerializedName("result") var result: ResultDto? = null,
        @SerializedName("data") var data: GetFullBelbeTiaResponseDto? = null
)
