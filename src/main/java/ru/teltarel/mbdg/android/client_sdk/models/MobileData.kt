/*
 * Device and app details for Gson, each property written and read under the JSON key named in its
 * SerializedName annotation, including the Channel-typed channel.
 */
package ru.teltarel.mbdg.android.client_sdk.models

import com.google.gson.annotations.SerializedName

import ru.teltarel.mbdg.android.client_sdk.dto.Channel

data class MobileData(
    @SerializedName("key") val key: String,
    @SerializedName("manufacturer") val manufacturer: String,
    @SerializedName("model") val model: String,
    @SerializedName("platform") val platform: String,
    @SerializedName("channel") val channel: Channel,
    @SerializedName("appVersion") val appVersion: String
)
