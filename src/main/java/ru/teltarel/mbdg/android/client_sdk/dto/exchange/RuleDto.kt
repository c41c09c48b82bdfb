/*
 * Exchange rule made of four nullable BigDecimal amounts. BigDecimal keeps JSON decimals exact
 * where Double could round them, and each amount defaults to null, so an absent key reads as null.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.exchange

import com.google.gson.annotations.SerializedName

import java.math.BigDecimal

data class RuleDto(
    @SerializedName("minAmountCodeFrom")
    var minAmountCodeFrom: BigDecimal? = null,
    @SerializedName("minAmountCodeTo")
    var minAmountCodeTo: BigDecimal? = null,
    @SerializedName("maxAmountCodeFrom")
    var maxAmountCodeFrom: BigDecimal? = null,
    @SerializedName("maxAmountCodeTo")
    var maxAmountCodeTo: BigDecimal? = null
)
