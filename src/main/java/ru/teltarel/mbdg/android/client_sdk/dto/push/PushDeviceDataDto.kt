package ru.teltarel.mbdg.android.client_sdk.dto.push

import com.google.gson.annotations.SerializedName

/**
 * Body of POST push/device: the device and its two push channels.
 */
data class PushDeviceDataDto(
    @SerializedName("deviceName") val deviceName: String,
    @SerializedName("deviceOS") val deviceOS: String,
    @SerializedName("permissionGranted") val permissionGranted: Boolean,
    @SerializedName("mfm") val mfm: PushMFMDeviceDataDto,
    @SerializedName("fcm") val fcm: PushFcmDataDto
)

data class PushMFMDeviceDataDto(
    @SerializedName("deviceId") val deviceId: String,
    @SerializedName("deviceAddress") val deviceAddress: String,
    @SerializedName("pushToken") val pushToken: String?
)

data class PushFcmDataDto(@SerializedName("pushToken") val pushToken: String)

/** Body of PATCH push/mfm/device/: switches the device's MFM pushes on or off. */
data class PushSetDeviceStatusDataDto(
    @SerializedName("activated") val activated: Boolean,
    @SerializedName("deviceId") val deviceId: String,
    @SerializedName("deviceAddress") val deviceAddress: String,
    @SerializedName("pushToken") val pushToken: String?,
    @SerializedName("deviceName") val deviceName: String,
    @SerializedName("deviceOS") val deviceOS: String,
    @SerializedName("permissionGranted") val permissionGranted: Boolean
)
