/*
 * Pairs a payment record under "data" with the call status under "result".
 */
package ru.teltarel.mbdg.android.client_sdk.dto

import com.google.gson.annotations.SerializedName

data class ClientAccountPayDataResultDto(
    @SerializedName("result")
    var result: ResultDto?,
    @SerializedName("data")
    var data: ClientAccountPayDataDto?
)
