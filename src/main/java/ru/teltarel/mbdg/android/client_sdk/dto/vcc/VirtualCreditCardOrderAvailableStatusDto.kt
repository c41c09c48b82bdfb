/*
 * Reads "digitalCardOrderAvailable" into available, which stays false when the key is absent.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.vcc

import com.google.gson.annotations.SerializedName

data class VirtualCreditCardOrderAvailableStatusDto(
    @SerializedName("digitalCardOrderAvailable")
    var available: Boolean = false
)
