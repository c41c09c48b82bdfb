package ru.teltarel.mbdg.android.client_sdk.dto.paymentsby

import com.google.gson.annotations.SerializedName

// DTO SCHEMA
data class GetSearchPaymentsDataPollingDto(
    @SerializedName("responseDelay")
    var responseDelay: Long? = null,
    @SerializedName("validityKey")
    var validityKey: String? = null,
    @SerializedName("charge")
    var charges: List<GetSearchPaymentsDataDto>? = null
)
