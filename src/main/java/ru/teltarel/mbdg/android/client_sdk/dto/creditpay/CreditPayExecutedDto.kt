/*
 * Describes an executed credit pay operation: its id, created and updated dates kept as raw
 * strings, its state, the amount and issuerFee each with its own currency code, and the nested
 * authorization.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.creditpay

import com.google.gson.annotations.SerializedName

import java.math.BigDecimal

/**
 * amount and issuerFee use BigDecimal, so Gson keeps the exact decimal text instead of rounding
 * through a double.
 */
data class CreditPayExecutedDto(
    @SerializedName("id") val id: String? = null,
    @SerializedName("createdDate") val createdDate: String? = null,
    @SerializedName("updatedDate") val updatedDate: String? = null,
    @SerializedName("state") val state: String? = null,
    @SerializedName("amount") val amount: BigDecimal? = null,
    @SerializedName("currency") val currency: String? = null,
    @SerializedName("issuerFee") val issuerFee: BigDecimal? = null,
    @SerializedName("issuerFeeCurrency") val issuerFeeCurrency: String? = null,
    @SerializedName("authorization") val authorization: CreditPayAuthorizationDto? = null
)
