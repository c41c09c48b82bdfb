/*
 * Gson maps a response that pairs a result status object with a single PayDataResponseDto under
 * the data key.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.nalog

import com.google.gson.annotations.SerializedName

import ru.teltarel.mbdg.android.client_sdk.dto.ResultDto

data class PayDataResultDto(
    @SerializedName("result")
    var result: ResultDto? = null,
    @SerializedName("data")
    var data: PayDataResponseDto? = null
)
