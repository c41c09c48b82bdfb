/*
 * Gson response model pairing a list of found payment records with the common result block.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.paymentsby

import com.google.gson.annotations.SerializedName

import ru.teltarel.mbdg.android.client_sdk.dto.ResultDto

data class ClientPaymentsResultDto(
    @SerializedName("data")
    var data: List<GetSearchPaymentsDataDto>? = null,
    @SerializedName("result")
    var result: ResultDto? = null
)
