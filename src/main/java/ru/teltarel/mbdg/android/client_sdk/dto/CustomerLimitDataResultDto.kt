/*
 * Customer-limit response envelope: a ResultDto status block and a nullable list of limit entries.
 */
package ru.teltarel.mbdg.android.client_sdk.dto

import com.google.gson.annotations.SerializedName

data class CustomerLimitDataResultDto(
    @SerializedName("result") val result: ResultDto?,
    @SerializedName("data") val data: List<CustomerLimitDataDto>?
)
