/*
 * Request body for editing a subscription: Gson serializes a new name and one optional attribute
 * under their own keys.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.subscriptions

import com.google.gson.annotations.SerializedName

data class EditSubscriptionBodyDto(
        @SerializedName("subscriptionName")
        val subscriptionName: String?,
        @SerializedName("attribute")
        val attribute: SubscriptionAttrDto?
)
