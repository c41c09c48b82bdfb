/*
 * Describes one digital card offer read by Gson: its id, service package code, picture URL, name
 * and advantages.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.card

import com.google.gson.annotations.SerializedName

/**
 * advantages is null, not an empty list, when its key is absent.
 */
data class DigitalCardDto(
    @SerializedName("digitalCardId") var digitalCardId: String? = null,
    @SerializedName("servicePackageCode") var servicePackageCode: String? = null,
    @SerializedName("cardPictureURL") var cardPictureURL: String? = null,
    @SerializedName("cardName") var cardName: String? = null,
    @SerializedName("advantages") var advantages: List<DigitalCardAdvantageDto>? = null
)
