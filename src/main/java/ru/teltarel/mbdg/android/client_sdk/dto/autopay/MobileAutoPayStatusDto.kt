/*
 * Lists the states an autopayment's status field can take, each parsed from the identical
 * uppercase JSON string.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.autopay

import com.google.gson.annotations.SerializedName

enum class MobileAutoPayStatusDto {
    @SerializedName("SUBSCRIBED") SUBSCRIBED,
    @SerializedName("PROCESSING") PROCESSING,
    @SerializedName("DELETED") DELETED,
    @SerializedName("DISABLED") DISABLED,
    @SerializedName("FAILED") FAILED
}
