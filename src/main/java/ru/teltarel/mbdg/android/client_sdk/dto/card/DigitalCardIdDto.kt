/*
 * Carries a single card id under the JSON key digitalCardId.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.card

import com.google.gson.annotations.SerializedName

data class DigitalCardIdDto(
    @SerializedName("digitalCardId") val digitalCardId: String
)
