/*
 * Describes one selectable category by numeric code, with display name, description and icon; a
 * missing categoryCode becomes 0 and missing strings null.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.loyalty

import com.google.gson.annotations.SerializedName

data class LoyaltyAvailableCategoryItem (
    @SerializedName("categoryCode")
    var categoryCode: Int = 0,
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("description")
    var description: String? = null,
    @SerializedName("icon")
    var icon: String? = null
)
