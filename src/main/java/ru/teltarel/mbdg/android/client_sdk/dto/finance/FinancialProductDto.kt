/*
 * Gson-mapped description of one financial product: available credit, own and savings amounts,
 * account codes, contract and payment dates, current debt, past-due figures and descriptive text
 * fields. Money values use BigDecimal so amounts keep their exact decimal digits, while dates,
 * currency, state and type stay as raw strings that are not parsed here.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.finance

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

/**
 * Because every constructor parameter has a default, Kotlin emits a no-arg constructor that Gson
 * can use, so keys missing from the JSON keep their defaults: null for most fields and false for
 * pastDuePaymentFlag, the only non-nullable property.
 */
data class FinancialProductDto(
    @SerializedName(value = "availableCreditAmount")
    var availableCreditAmount: BigDecimal? = null,

    @SerializedName(value = "availableOwnAmount")
    var availableOwnAmount: BigDecimal? = null,

    @SerializedName(value = "availableSavingsAmount")
    var availableSavingsAmount: BigDecimal? = null,

    @SerializedName(value = "branch")
    var branch: String? = null,

    @SerializedName(value = "contractStartDate")
    var contractStartDate: String? = null,

    @SerializedName(value = "contractEndDate")
    var contractEndDate: String? = null,

    @SerializedName(value = "accountCode")
    var accountCode: String? = null,

    @SerializedName(value = "creditAccountCode")
    var creditAccountCode: String? = null,

    @SerializedName(value = "repaymentAccountCode")
    var repaymentAccountCode: String? = null,

    @SerializedName(value = "currency")
    var currency: String? = null,

    @SerializedName(value = "debtCurrentAmount")
    var debtCurrentAmount: BigDecimal? = null,

    @SerializedName(value = "name")
    var name: String? = null,

    @SerializedName(value = "schedulePaymentAmount")
    var schedulePaymentAmount: BigDecimal? = null,

    @SerializedName(value = "schedulePaymentDate")
    var schedulePaymentDate: String? = null,

    @SerializedName(value = "pastDuePaymentFlag")
    var pastDuePaymentFlag: Boolean = false,

    @SerializedName(value = "pastDuePrincipalAmount")
    var pastDuePrincipalAmount: BigDecimal? = null,

    @SerializedName(value = "pastDuePaymentDate")
    var pastDuePaymentDate: String? = null,

    @SerializedName(value = "paymentFrequencyType")
    var paymentFrequencyType: String? = null,

    @SerializedName(value = "state")
    var state: String? = null,

    @SerializedName(value = "type")
    var type: String? = null
)
