/*
 * Holds one card advantage: an icon URL from the JSON key iconURL, and its text.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.card

import com.google.gson.annotations.SerializedName

data class DigitalCardAdvantageDto(
    @SerializedName("iconURL") var iconUrl: String? = null,
    @SerializedName("text") var text: String? = null
)
