/*
 * One attribute of a payment search request, which Gson writes under the keys attrName, attrValue
 * and subscription.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.paymentsby

import com.google.gson.annotations.SerializedName

data class CreateSearchPaymentsAttributeDto(
    @SerializedName("attrName")
    val attrName: String?,
    @SerializedName("attrValue")
    val attrValue: String?,
    @SerializedName("subscription")
    val subscription: Boolean?
)
