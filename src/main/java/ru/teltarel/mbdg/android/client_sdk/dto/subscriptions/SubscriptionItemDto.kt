/*
 * One subscription as sent by the server, used alone and in lists; Gson leaves any property whose
 * key is absent null.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.subscriptions

import com.google.gson.annotations.SerializedName

data class SubscriptionItemDto(
        @SerializedName("subscriptionId")
        var subscriptionId: String?,
        @SerializedName("subscriptionName")
        var subscriptionName: String?,
        @SerializedName("attribute")
        var attribute: SubscriptionAttrDto?,
)
