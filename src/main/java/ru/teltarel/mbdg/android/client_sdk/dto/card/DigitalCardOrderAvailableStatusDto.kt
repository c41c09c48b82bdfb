/*
 * Reads the "digitalCardOrderAvailable" flag. A missing key leaves it false.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.card

import com.google.gson.annotations.SerializedName

data class DigitalCardOrderAvailableStatusDto(
        @SerializedName(value = "digitalCardOrderAvailable")
        var available: Boolean = false
)
