/*
 * Gson maps this document request to JSON: source is required, while payer account code, payer
 * branch and currency may be null.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.nalog

import com.google.gson.annotations.SerializedName

data class DocumentRequestDto(
    @SerializedName("source")
    val source: String,
    @SerializedName("payerAccCode")
    val payerAccCode: String?,
    @SerializedName("payerBranch")
    val payerBranch: String?,
    @SerializedName("currency")
    val currency: String?
)
