/*
 * Describes one login for sending to the server: how the user signed in, plus the device, channel
 * and app build. Method, device id, channel, app version and protocol are required, while
 * location, OS and user agent may be null.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.auth

import com.google.gson.annotations.SerializedName
import ru.teltarel.mbdg.android.client_sdk.dto.Channel

data class LoginEventDto(
    @field:SerializedName("authMethod")
    val authMethod: Login,
    @field:SerializedName("deviceId")
    val deviceId: String,
    @field:SerializedName("channel")
    val channel: Channel,
    @field:SerializedName("appVersion")
    val appVersion: String,
    @field:SerializedName("appProtocol")
    val appProtocol: String,
    @field:SerializedName("latitude")
    val latitude: String?,
    @field:SerializedName("longitude")
    val longitude: String?,
    @field:SerializedName("os")
    val os: String?,
    @field:SerializedName("userAgent")
    val userAgent: String?
)
