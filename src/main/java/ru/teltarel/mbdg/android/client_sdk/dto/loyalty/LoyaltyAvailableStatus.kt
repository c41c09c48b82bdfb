/*
 * Lists the three availability states, each read from and written to JSON as its exact constant
 * name.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.loyalty

import com.google.gson.annotations.SerializedName

enum class LoyaltyAvailableStatus {
    @SerializedName("AVAILABLE")
    AVAILABLE,
    @SerializedName("TEMPORARY_BLOCKED")
    TEMPORARY_BLOCKED,
    @SerializedName("UNAVAILABLE")
    UNAVAILABLE
}
