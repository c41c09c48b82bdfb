/*
 * Holds card details, embossed name, phone, tariff and a list of accounts, all nullable except one
 * flag.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.vcc

import com.google.gson.annotations.SerializedName

/**
 * The key "3dsEnable" maps to secure3dsEnable, which defaults to false rather than null when
 * absent.
 */
data class VirtualCreditCardIssueInfoDto(
        @SerializedName("documentId") var documentId: String? = null,
        @SerializedName("cardPictureURL") var cardPictureURL: String? = null,
        @SerializedName("cardName") var cardName: String? = null,
        @SerializedName("embossedName") var embossedName: String? = null,
        @SerializedName("phone") var phone: String? = null,
        @SerializedName("3dsEnable") var secure3dsEnable: Boolean = false,
        @SerializedName("tariff") var tariff: String? = null,
        @SerializedName("accounts") var accounts: List<VirtualCreditCardAccountDto>? = null
)
