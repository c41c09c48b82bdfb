/*
 * The two kinds of rule rate, each read from and written to JSON as the same upper-case string.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.loyalty

import com.google.gson.annotations.SerializedName

enum class LoyaltyRuleRateType {
    @SerializedName("ABSOLUTE")
    ABSOLUTE,
    @SerializedName("RELATIVE")
    RELATIVE
}
