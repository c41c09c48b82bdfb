/*
 * Response for one subscription: Gson fills the shared result status from "result" and the single
 * item from "data".
 */
package ru.teltarel.mbdg.android.client_sdk.dto.subscriptions

import com.google.gson.annotations.SerializedName

import ru.teltarel.mbdg.android.client_sdk.dto.ResultDto

data class SubscriptionDataResultDto(
        @SerializedName("result")
        var result: ResultDto?,
        @SerializedName("data")
        var data: SubscriptionItemDto?
)
