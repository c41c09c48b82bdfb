/*
 * Wraps a payment record under the data key beside a ResultDto under result, both optional.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.payment

import com.google.gson.annotations.SerializedName

import ru.teltarel.mbdg.android.client_sdk.dto.ResultDto

data class PayDataResultDto(
    @SerializedName("result")
    var result: ResultDto?,
    @SerializedName("data")
    var data: PayDataResponseDto?
)
