/*
 * Carries one card option from JSON: product and category codes, a display name, an image URL and
 * a list of advantages, each null when absent.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.vcc.getstart

import com.google.gson.annotations.SerializedName

data class ValueCardChoiceDto(
    @SerializedName("mpCode") val mpCode: String?,
    @SerializedName("productCode") val productCode: String?,
    @SerializedName("productName") val productName: String?,
    @SerializedName("cardCategory") val cardCategory: String?,
    @SerializedName("imageUrl") val imageUrl: String?,
    @SerializedName("advantages") val advantages: List<AdvantagesCardChoiceDto>?
)
