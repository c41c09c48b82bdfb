/*
 * Three required strings, card type, currency and branch code, that Gson maps to same-named JSON
 * keys.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.current

import com.google.gson.annotations.SerializedName

data class CurrentAccountIssueRequest(
        @SerializedName("cardType") val cardType: String,
        @SerializedName("currency") val currency: String,
        @SerializedName("branchCode") val branchCode: String
)
