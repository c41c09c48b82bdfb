/*
 * Describes one account as parsed from JSON; the balance uses BigDecimal so amounts keep exact
 * decimal digits, and every field may be null.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.vcc

import com.google.gson.annotations.SerializedName

import java.math.BigDecimal

data class VirtualCreditCardAccountDto(
        @SerializedName("accountId") var accountId: String? = null,
        @SerializedName("accountCode") var accountCode: String? = null,
        @SerializedName("accountCurrencyCode") var accountCurrencyCode: String? = null,
        @SerializedName("accountBalance") var accountBalance: BigDecimal? = null,
        @SerializedName("accountName") var accountName: String? = null
)
