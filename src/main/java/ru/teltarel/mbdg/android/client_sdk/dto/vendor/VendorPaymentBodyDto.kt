/*
 * Carries the values for a vendor payment: amount, card, currency, external and invoice
 * identifiers and source, all non-null and immutable.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.vendor

import com.google.gson.annotations.SerializedName

import java.math.BigDecimal

data class VendorPaymentBodyDto(
        @SerializedName("amount")
        val amount: BigDecimal,
        @SerializedName("cardId")
        val cardId: String,
        @SerializedName("currency")
        val currency: String,
        @SerializedName("externalId")
        val externalId: Int,
        @SerializedName("invoiceId")
        val invoiceId: String,
        @SerializedName("source")
        val source: String
)
