/*
 * Holds one credit product as Gson reads it, with money fields as BigDecimal so JSON numbers keep
 * their exact decimal digits instead of being rounded through double. Dates stay raw Strings with
 * no parsing or format check, and the nested SchedulePaymentDto comes from the schedulePayment
 * key.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.finance

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

/**
 * Every property is a nullable var, so an absent key leaves null. Because paymentFrequency is an
 * Int, Gson rejects a fractional value such as 1.5 with a parse error.
 */
data class CreditDto (
        @SerializedName("availableCreditLimit")
        var availableCreditLimit: BigDecimal?,

        @SerializedName("availableOwnAmount")
        var availableOwnAmount: BigDecimal?,

        @SerializedName("debtCurrentAmount")
        var debtCurrentAmount: BigDecimal?,

        @SerializedName("fullAmount")
        var fullAmount: BigDecimal?,

        @SerializedName("branch")
        var branch: String?,

        @SerializedName("contractStartDate")
        var contractStartDate: String?,

        @SerializedName("contractEndDate")
        var contractEndDate: String?,

        @SerializedName("accountCode")
        var accountCode: String?,

        @SerializedName("productId")
        var productId: String?,

        @SerializedName("creditAccountCode")
        var creditAccountCode: String?,

        @SerializedName("repaymentAccountId")
        var repaymentAccountId: String?,

        @SerializedName("name")
        var name: String?,

        @SerializedName("currency")
        var currency: String?,

        @SerializedName("schedulePayment")
        var schedulePayment: SchedulePaymentDto?,

        @SerializedName("pastDuePrincipalAmount")
        var pastDuePrincipalAmount: BigDecimal?,

        @SerializedName("pastDuePaymentDate")
        var pastDuePaymentDate: String?,

        @SerializedName("accruedInterestAmount")
        var accruedInterestAmount: BigDecimal?,

        @SerializedName("paymentFrequency")
        var paymentFrequency: Int?,

        @SerializedName("state")
        var state: String?,

        @SerializedName("type")
        var type: String?
)
