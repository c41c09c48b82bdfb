/*
 * Loyalty program kinds, each read from and written to JSON as the same upper-case string.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.loyalty

import com.google.gson.annotations.SerializedName

enum class LoyaltyProgram {
    @SerializedName("CASHBACK")
    CASHBACK,
    @SerializedName("TRAVEL")
    TRAVEL
}
