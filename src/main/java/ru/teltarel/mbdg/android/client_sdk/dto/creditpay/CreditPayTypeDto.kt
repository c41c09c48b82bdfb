package ru.teltarel.mbdg.android.client_sdk.dto.creditpay

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

/**
 * directDebitEnabled maps to a primitive boolean, so a missing key reads as false, not null.
 * schedulePaymentAmount is expressed in currency. bankBic is the payee's bank for a transfer by requisites.
 */
data class CreditPayTypeDto(
    @SerializedName("payeeName") var payeeName: String?,
    @SerializedName("payeeNameToDisplay") var payeeNameToDisplay: String?,
    @SerializedName("payeeAccountNumber") var payeeAccountNumber: String?,
    @SerializedName("payType") var payType: String?,
    @SerializedName("directDebitEnabled") var directDebitEnabled: Boolean,
    @SerializedName("repaymentAccountId") var repaymentAccountId: String?,
    @SerializedName("schedulePaymentAmount") var schedulePaymentAmount: BigDecimal?,
    @SerializedName("currency") var currency: String?,
    @SerializedName("bankBic") var bankBic: String? = null
)
