/*
 * Gson-mapped payment record: each JSON key named in a SerializedName annotation fills one
 * property, with money amounts held as BigDecimal and all dates kept as unparsed strings.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.vendor

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

/**
 * Every property is a nullable var that defaults to null, so a key missing from the JSON stays
 * null, and the two attribute lists share one element type.
 */
data class VendorPaymentDataDto(

    @SerializedName("amount")
    var amount: BigDecimal? = null,

    @SerializedName("createdDate")
    var createdDate: String? = null,

    @SerializedName("currency")
    var currency: String? = null,

    @SerializedName("id")
    var id: String? = null,

    @SerializedName("idempotenceKey")
    var idempotenceKey: String? = null,

    @SerializedName("issuerFee")
    var issuerFee: BigDecimal? = null,

    @SerializedName("state")
    var state: String? = null,

    @SerializedName("updatedDate")
    var updatedDate: String? = null,

    @SerializedName("responseDelay")
    var responseDelay: Int? = null,

    @SerializedName("validityKey")
    var validityKey: String? = null,

    @SerializedName("paymentAttributes")
    var paymentAttributes: List<VendorPaymentAttributeDto>? = null,

    @SerializedName("additionalAttributes")
    var additionalAttributes: List<VendorPaymentAttributeDto>? = null

)
