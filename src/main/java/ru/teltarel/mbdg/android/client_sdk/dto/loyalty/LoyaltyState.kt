/*
 * Enumerates loyalty states that Gson reads and writes by their @SerializedName strings, which
 * match the constant names exactly.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.loyalty

import com.google.gson.annotations.SerializedName

enum class LoyaltyState {
    @SerializedName("CREATED")
    CREATED,

    @SerializedName("PROCESSING")
    PROCESSING,

    @SerializedName("COMPLETED")
    COMPLETED,

    @SerializedName("REFUSED")
    REFUSED,

    @SerializedName("FAILED")
    FAILED
}
