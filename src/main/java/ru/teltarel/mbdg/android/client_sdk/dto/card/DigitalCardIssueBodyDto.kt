/*
 * Request body for issuing a card: the embossed name, plus the code and currency of the account to
 * link.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.card

import com.google.gson.annotations.SerializedName

data class DigitalCardIssueBodyDto(
    @SerializedName("embossedName") val embossedName: String,
    @SerializedName("accountCode") val accountCode: String,
    @SerializedName("accountCurrencyCode") val accountCurrencyCode: String
)
