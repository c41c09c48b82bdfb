/*
 * Models one savings product as ten nullable JSON-mapped properties; amount is a BigDecimal so
 * money keeps exact decimal precision, while dates stay raw strings for callers to parse.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.finance

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

/**
 * Every default is null, so Kotlin emits a no-argument constructor.
 */
data class SavingsDto
    (
    @SerializedName("amount")
    var amount: BigDecimal? = null,

    @SerializedName("branch")
    var branch: String? = null,

    @SerializedName("contractStartDate")
    var contractStartDate: String? = null,

    @SerializedName("contractEndDate")
    var contractEndDate: String? = null,

    @SerializedName("accountCode")
    var accountCode: String? = null,

    @SerializedName("productId")
    var productId: String? = null,

    @SerializedName("name")
    var name: String? = null,

    @SerializedName("currency")
    var currency: String? = null,

    @SerializedName("state")
    var state: String? = null,

    @SerializedName("type")
    var type: String? = null
)
