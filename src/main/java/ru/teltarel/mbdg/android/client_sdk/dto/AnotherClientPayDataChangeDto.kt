/*
 * Describes a payment by amount, currency, pay type and purpose, the payer's account code, name
 * and branch, and the payee's account code, branch, card code and mobile phone. Every field is
 * nullable and none has a default, so each one must be passed when the object is built in code.
 */
package ru.teltarel.mbdg.android.client_sdk.dto

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

data class AnotherClientPayDataChangeDto(
    @SerializedName("amount")
    val amount: BigDecimal?,
    @SerializedName("currency")
    val currency: String?,
    @SerializedName("payType")
    val payType: String?,
    @SerializedName("payeeAccCode")
    val payeeAccCode: String?,
    @SerializedName("payeeBranch")
    val payeeBranch: String?,
    @SerializedName("payeeCardCode")
    val payeeCardCode: String?,
    @SerializedName("payeeMobilePhone")
    val payeeMobilePhone: String?,
    @SerializedName("payerAccCode")
    val payerAccCode: String?,
    @SerializedName("payerAccName")
    val payerAccName: String?,
    @SerializedName("payerBranch")
    val payerBranch: String?,
    @SerializedName("purpose")
    val purpose: String?
)
