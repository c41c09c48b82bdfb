/*
 * Loyalty statuses bound to JSON by their @SerializedName strings, so renaming a constant keeps
 * the wire value.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.loyalty

import com.google.gson.annotations.SerializedName

enum class LoyaltyStatus {
    @SerializedName("ACTIVE")
    ACTIVE,

    @SerializedName("INACTIVE")
    INACTIVE,

    @SerializedName("NO_LONGER_AVAILABLE")
    NO_LONGER_AVAILABLE
}
