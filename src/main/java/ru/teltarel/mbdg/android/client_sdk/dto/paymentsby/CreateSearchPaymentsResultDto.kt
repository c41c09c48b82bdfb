/*
 * Response model for creating a payment search: one data payload plus the common result block,
 * both nullable.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.paymentsby

import com.google.gson.annotations.SerializedName

import ru.teltarel.mbdg.android.client_sdk.dto.ResultDto

data class CreateSearchPaymentsResultDto(
    @SerializedName("data")
    var data: CreateSearchPaymentsDataDto? = null,
    @SerializedName("result")
    var result: ResultDto? = null
)
