/*
 * Wraps one nullable digital card id under the key digitalCardId.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.vcc

import com.google.gson.annotations.SerializedName

data class DigitalCardIdDto(
    @SerializedName("digitalCardId")
    val digitalCardId: String?,
)
