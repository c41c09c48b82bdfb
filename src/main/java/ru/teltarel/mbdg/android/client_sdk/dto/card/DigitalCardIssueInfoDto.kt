/*
 * Holds the details shown for a card issue: document, picture, names, phone, tariff and the
 * accounts the card may be linked to.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.card

import com.google.gson.annotations.SerializedName

/**
 * The JSON key 3dsEnable cannot start a Kotlin name, so it maps to secure3dsEnable. That field is
 * false when the key is absent.
 */
data class DigitalCardIssueInfoDto(
    @SerializedName("documentId") var documentId: String? = null,
    @SerializedName("cardPictureURL") var cardPictureURL: String? = null,
    @SerializedName("cardName") var cardName: String? = null,
    @SerializedName("embossedName") var embossedName: String? = null,
    @SerializedName("phone") var phone: String? = null,
    @SerializedName("3dsEnable") var secure3dsEnable: Boolean = false,
    @SerializedName("tariff") var tariff: String? = null,
    @SerializedName("accounts") var accounts: List<DigitalCardAccountDto>? = null
)
