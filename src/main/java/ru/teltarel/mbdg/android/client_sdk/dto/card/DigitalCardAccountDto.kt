/*
 * Holds one account row parsed from JSON by Gson. Each field is optional and stays null when its
 * key is absent, and the balance is a BigDecimal.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.card

import com.google.gson.annotations.SerializedName

import java.math.BigDecimal

data class DigitalCardAccountDto(
    @SerializedName("accountId") var accountId: String? = null,
    @SerializedName("accountCode") var accountCode: String? = null,
    @SerializedName("accountCurrencyCode") var accountCurrencyCode: String? = null,
    @SerializedName("accountBalance") var accountBalance: BigDecimal? = null,
    @SerializedName("accountName") var accountName: String? = null
)
