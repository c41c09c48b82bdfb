/*
 * Pairs charge payment data with the shared ResultDto under the JSON keys data and result; both
 * may be null.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.chargepay

import com.google.gson.annotations.SerializedName

import ru.teltarel.mbdg.android.client_sdk.dto.ResultDto

data class ChargePaymentResultDto(
  @SerializedName("data") val data: ChargePaymentDataDto? = null,
  @SerializedName("result") val result: ResultDto? = null
)
