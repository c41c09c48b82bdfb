/*
 * Holds one payment record: its amount and commission with their currencies, id and idempotence
 * key, state with a text note, and creation and update times kept as raw strings.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.payment

import com.google.gson.annotations.SerializedName

import java.math.BigDecimal

/**
 * Gson matches state to PayDataState by constant name and leaves it null when the JSON value names
 * no constant.
 */
data class PayDataResponseDto(
    @SerializedName("amount")
    var amount: BigDecimal?,
    @SerializedName("commissAmount")
    var commissAmount: BigDecimal?,
    @SerializedName("commissCurrency")
    var commissCurrency: String?,
    @SerializedName("createDate")
    var createDate: String?,
    @SerializedName("currency")
    var currency: String?,
    @SerializedName("id")
    var id: String?,
    @SerializedName("idempotenceKey")
    var idempotenceKey: String?,
    @SerializedName("state")
    var state: PayDataState?,
    @SerializedName("stateInfo")
    var stateInfo: String?,
    @SerializedName("updateDate")
    var updateDate: String?
)
