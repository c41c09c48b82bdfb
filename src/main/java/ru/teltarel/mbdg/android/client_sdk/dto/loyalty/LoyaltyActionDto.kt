/*
 * Pairs a loyalty id with the actions currently allowed for it; both stay null when absent from
 * the JSON.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.loyalty

import com.google.gson.annotations.SerializedName

data class LoyaltyActionDto  (
    @SerializedName("loyaltyId")
    var loyaltyId: String? = null,
    @SerializedName("actions")
    var actions: List<LoyaltyAction>? = null
)
