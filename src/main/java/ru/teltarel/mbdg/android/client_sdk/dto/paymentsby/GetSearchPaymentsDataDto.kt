package ru.teltarel.mbdg.android.client_sdk.dto.paymentsby

import com.google.gson.annotations.SerializedName

import java.math.BigDecimal

// DTO SCHEMA
data class GetSearchPaymentsDataDto(
    @SerializedName("chargeAdditionalInfo")
    var chargeAdditionalInfo: List<GetSearchPaymentsInfoDto>? = null,
    @SerializedName("chargeId")
    var chargeId: String? = null,
    @SerializedName("chargeInfo")
    var chargeInfo: List<GetSearchPaymentsInfoDto>? = null,
    @SerializedName("chargeType")
    var chargeType: GetSearchPaymentsChargeTypeDto? = null,
    @SerializedName("discountAmount")
    var discountAmount: BigDecimal? = null,
    @SerializedName("discountDate")
    var discountDate: String? = null,
    @SerializedName("status")
    var status: GetSearchPaymentsStatusDto? = null,
    @SerializedName("uin")
    var uin: String? = null,
    @SerializedName("ipd")
    var ipd: String? = null,
    @SerializedName("unpaidAmount")
    var unpaidAmount: BigDecimal? = null,
    @SerializedName("currency")
    var currency: String? = null,
    @SerializedName("chargeDate")
    var chargeDate: String? = null
)
