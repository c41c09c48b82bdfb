/*
 * Carries a single category code under the JSON key "categoryCode" as a non-null Int.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.loyalty

import com.google.gson.annotations.SerializedName

data class SelectedCategoryDto(
    @SerializedName("categoryCode")
    val categoryCode: Int
)
