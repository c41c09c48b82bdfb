/*
 * Polling response model: a data block with responseDelay, validityKey and charges, plus the
 * common result block.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.paymentsby

import com.google.gson.annotations.SerializedName

import ru.teltarel.mbdg.android.client_sdk.dto.ResultDto

data class GetSearchPaymentsResultDto(
    @SerializedName("data")
    var data: GetSearchPaymentsDataPollingDto? = null,
    @SerializedName("result")
    var result: ResultDto? = null
)
