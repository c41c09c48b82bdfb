package ru.teltarel.mbdg.android.client_sdk.dto.push

import com.google.gson.annotations.SerializedName
import ru.teltarel.mbdg.android.client_sdk.dto.ResultDto

/** Answer of POST push/device. */
data class PushSubscriptionResultDto(@SerializedName("result") val result: ResultDto?)

/** Answer of the MFM device calls: its status and the device's subscription. */
data class PushMFMSubscriptionResultDto(
    @SerializedName("result") val result: ResultDto?,
    @SerializedName("data") val data: MFMSubscriptionDto?
)

data class MFMSubscriptionDto(
    @SerializedName("deviceId") val deviceId: String,
    @SerializedName("activated") val activated: Boolean,
    @SerializedName("alert") val alert: PushAlertDto?,
    @SerializedName("editFlag") val editFlag: Boolean?
)

/** A notice to show with the subscription; type names a [PushAlertType]. */
data class PushAlertDto(
    @SerializedName("type") val type: String?,
    @SerializedName("text") val text: String
)

enum class PushAlertType {
    ERROR,
    WARNING;

    companion object {
        /** WARNING for a name that is none of the types. */
        fun fromName(name: String?): PushAlertType = values().firstOrNull { it.name == name } ?: WARNING
    }
}
