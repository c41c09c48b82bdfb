/*
 * An attribute name-value pair used in edit bodies and subscription items; Gson does not enforce
 * the non-null types.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.subscriptions

import com.google.gson.annotations.SerializedName

data class SubscriptionAttrDto(
        @SerializedName("attrName")
        val attrName: String,
        @SerializedName("attrValue")
        val attrValue: String)
