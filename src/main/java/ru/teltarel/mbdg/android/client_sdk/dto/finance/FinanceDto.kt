/*
 * Gson-mapped payload of balance, savings and credit lists with a response delay and validity key;
 * every property is nullable and stays null when its key is absent.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.finance

import com.google.gson.annotations.SerializedName

data class FinanceDto(
    @SerializedName(value = "balance")
    var balance: List<BalanceDto>? = null,
    @SerializedName(value = "savings")
    var savings: List<SavingsDto>? = null,
    @SerializedName(value = "credits")
    var credits: List<CreditDto>? = null,
    @SerializedName(value = "responseDelay")
    var responseDelay: Long? = null,
    @SerializedName("validityKey")
    var validityKey: String? = null
)
