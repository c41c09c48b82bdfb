/*
 * Gson binds one payment record with money as BigDecimal, dates as raw strings and two lists of
 * attributes; every field is nullable and mutable.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.vendor

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

data class VendorGetPaymentDataDto(
    @SerializedName("amount") var amount: BigDecimal?,
    @SerializedName("createdDate") var createdDate: String?,
    @SerializedName("currency") var currency: String?,
    @SerializedName("idempotenceKey") var idempotenceKey: String?,
    @SerializedName("invoiceId") var invoiceId: String?,
    @SerializedName("issuerFee") var issuerFee: BigDecimal?,
    @SerializedName("paymentId") var paymentId: String?,
    @SerializedName("responseDelay") var responseDelay: Int?,
    @SerializedName("state") var state: String?,
    @SerializedName("sysNumber") var sysNumber: Int?,
    @SerializedName("trnAuthCode") var trnAuthCode: String?,
    @SerializedName("updatedDate") var updatedDate: String?,
    @SerializedName("validityKey") var validityKey: String?,
    @SerializedName("paymentAttributes") var paymentAttributes: List<VendorPaymentAttributeDto>?,
    @SerializedName("additionalAttributes") var additionalAttributes: List<VendorPaymentAttributeDto>?
)
