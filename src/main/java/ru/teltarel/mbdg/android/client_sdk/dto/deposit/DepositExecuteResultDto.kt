/*
 * Envelope for the deposit execution response. It pairs the nullable execution data with the
 * common ResultDto block.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.deposit

import com.google.gson.annotations.SerializedName

import ru.teltarel.mbdg.android.client_sdk.dto.ResultDto

data class DepositExecuteResultDto(
        @SerializedName("data") var data: DepositExecuteDataDto?,
        @SerializedName("result") var result: ResultDto?
)
