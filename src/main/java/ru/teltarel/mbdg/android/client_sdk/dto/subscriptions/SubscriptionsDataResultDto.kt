/*
 * Response for a subscription list: the shared "result" status plus a "data" array of items, left
 * null when absent.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.subscriptions

import com.google.gson.annotations.SerializedName

import ru.teltarel.mbdg.android.client_sdk.dto.ResultDto

data class SubscriptionsDataResultDto(
        @SerializedName("result")
        var result: ResultDto?,
        @SerializedName("data")
        var data: List<SubscriptionItemDto>?
)
