/*
 * Describes one account payment as Gson reads it from JSON, with each property bound to the key
 * named in its SerializedName annotation. Every property is nullable, so a key missing from the
 * response leaves that property null instead of failing.
 */
package ru.teltarel.mbdg.android.client_sdk.dto

import com.google.gson.annotations.SerializedName

import java.math.BigDecimal

/**
 * Amounts use BigDecimal to keep exact decimal values, while both dates stay raw strings because
 * no parsing happens here.
 */
data class ClientAccountPayDataDto(
    @SerializedName("amount")
    val amount: BigDecimal?,
    @SerializedName("payerBranch")
    val payerBranch: String?,
    @SerializedName("payeeBranch")
    val payeeBranch: String?,
    @SerializedName("currency")
    val currency: String?,
    @SerializedName("commissAmount")
    val commissAmount: BigDecimal?,
    @SerializedName("commissCurrency")
    val commissCurrency: String?,
    @SerializedName("state")
    val state: ClientAccountPayState?,
    @SerializedName("idempotenceKey")
    val idempotenceKey: String?,
    @SerializedName("createDate")
    val createDate: String?,
    @SerializedName("updateDate")
    val updateDate: String?,
    @SerializedName("payType")
    val payType: String?,
    @SerializedName("payerAccName")
    val payerAccName: String?,
    @SerializedName("payerAccCode")
    val payerAccCode: String?,
    @SerializedName("payeeAccCode")
    val payeeAccCode: String?,
    @SerializedName("payeeMobilePhone")
    val payeeMobilePhone: String?,
    @SerializedName("payeeCardCode")
    val payeeCardCode: String?,
    @SerializedName("purpose")
    val purpose: String?
)
