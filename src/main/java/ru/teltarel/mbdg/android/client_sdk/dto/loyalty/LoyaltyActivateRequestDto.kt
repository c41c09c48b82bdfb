/*
 * Request body that activates a loyalty program; program is required, while the selected
 * categories may be null.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.loyalty

import com.google.gson.annotations.SerializedName

data class LoyaltyActivateRequestDto(
    @SerializedName("program")
    val program: LoyaltyProgram,
    @SerializedName("categories")
    val categories: List<SelectedCategoryDto>?
)
