/*
 * Pairs a ResultDto with the CreditPayExecutedDto data block; both default to null when
 * constructed in Kotlin.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.creditpay

import com.google.gson.annotations.SerializedName

import ru.teltarel.mbdg.android.client_sdk.dto.ResultDto

data class CreditPayExecutedResultDto(
    @SerializedName("result") val result: ResultDto? = null,
    @SerializedName("data") val data: CreditPayExecutedDto? = null
)
