/*
 * Lists the categories offered for one card together with an Int maxCategories, which reads as 0
 * when the JSON omits it.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.loyalty

import com.google.gson.annotations.SerializedName

data class LoyaltyAvailableCategoryDto (
    @SerializedName("cardId")
    var cardId: String? = null,
    @SerializedName("maxCategories")
    var maxCategories: Int = 0,
    @SerializedName("categories")
    var categories: List<LoyaltyAvailableCategoryItem>? = null
)
