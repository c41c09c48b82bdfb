/*
 * Carries the requested card status, which is serialized under the status key.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.card

import com.google.gson.annotations.SerializedName

data class ChangeCardStatusRequestDto(
    @SerializedName("status")
    val status: StatusCard
)
