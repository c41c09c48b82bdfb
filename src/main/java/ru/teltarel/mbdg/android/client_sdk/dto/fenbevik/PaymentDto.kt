/*
 * Describes a payment as read from PaymentDataResultDto.data. Amounts and fees are BigDecimal, and
 * dates stay as raw strings that are never parsed.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.fenbevik

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

/**
 * Every field is a nullable var that defaults to null, which gives a no-arg constructor. The JSON
 * keys createDate and updateDate fill createdDate and updatedDate.
 */
data class PaymentDto(
    @SerializedName("id")
    var id: String? = null,
    @SerializedName("idempotenceKey")
    var idempotenceKey: String? = null,
    @SerializedName("amount")
    var amount: BigDecimal? = null,
    @SerializedName("currency")
    var currency: String? = null,
    @SerializedName("issuerFee")
    var issuerFee: BigDecimal? = null,
    @SerializedName("issuerFeeCurrency")
    var issuerFeeCurrency: String? = null,
    @SerializedName("state")
    var state: String? = null,
    @SerializedName("stateInfo")
    var stateInfo: String? = null,
    @SerializedName("createDate")
    var createdDate: String? = null,
    @SerializedName("updateDate")
    var updatedDate: String? = null
)
