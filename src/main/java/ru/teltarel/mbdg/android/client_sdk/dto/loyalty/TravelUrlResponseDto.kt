/*
 * Envelope Gson fills from a response's "result" block and a "data" object holding the travel URL;
 * missing keys stay null.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.loyalty

import com.google.gson.annotations.SerializedName

import ru.teltarel.mbdg.android.client_sdk.dto.ResultDto

data class TravelUrlResponseDto(
    @SerializedName("result")
    var result: ResultDto? = null,
    @SerializedName("data")
    var data: TravelUrlDto? = null
)
