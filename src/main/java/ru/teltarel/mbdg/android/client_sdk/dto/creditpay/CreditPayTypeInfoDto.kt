/*
 * Holds the payee names and pay type also found in CreditPayTypeDto, each of them nullable and
 * mutable.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.creditpay

import com.google.gson.annotations.SerializedName

data class CreditPayTypeInfoDto(
    @SerializedName("payeeName") var payeeName: String?,
    @SerializedName("payeeNameToDisplay") var payeeNameToDisplay: String?,
    @SerializedName("payType") var payType: String?
)
