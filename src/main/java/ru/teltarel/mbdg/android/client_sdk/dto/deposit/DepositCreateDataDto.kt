/*
 * Gson-mapped payload for a created deposit operation. Amounts are BigDecimal, so decimal values
 * stay exact. Currencies, state and dates stay plain unparsed strings. Every field is nullable, so
 * check for null before use.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.deposit

import com.google.gson.annotations.SerializedName

import java.math.BigDecimal

data class DepositCreateDataDto(

    @SerializedName("amount") var amount: BigDecimal?,
    @SerializedName("commissAmount") var commissAmount: BigDecimal?,
    @SerializedName("commissCurrency") var commissCurrency: String?,
    @SerializedName("createDate") var createDate: String?,
    @SerializedName("currency") var currency: String?,
    @SerializedName("id") var id: String?, //код операции
    @SerializedName("idempotenceKey") var idempotenceKey: String?,
    @SerializedName("state") var state: String?,
    @SerializedName("updateDate") var updateDate: String?

)
