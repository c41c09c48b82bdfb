/*
 * Describes the device an audit event comes from: its identifiers, location, network address,
 * hardware, OS and region. Every field is nullable, so a missing value is sent or read as null.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.audit

import com.google.gson.annotations.SerializedName

data class DeviceDto(
    @SerializedName("uid")
    val uid: String?,
    @SerializedName("imei")
    val imei: String?,
    @SerializedName("imsi")
    val imsi: String?,
    @SerializedName("latitude")
    val latitude: String?,
    @SerializedName("longitude")
    val longitude: String?,
    @SerializedName("ip")
    val ip: String?,
    @SerializedName("brand")
    val brand: String?,
    @SerializedName("model")
    val model: String?,
    @SerializedName("os")
    val os: String?,
    @SerializedName("platform")
    val platform: AuditPlatform?,
    @SerializedName("country")
    val country: String?,
    @SerializedName("region")
    val region: String?,
    @SerializedName("timezone")
    val timezone: String?,
)
