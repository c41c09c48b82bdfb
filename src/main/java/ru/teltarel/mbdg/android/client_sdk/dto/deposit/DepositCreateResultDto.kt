/*
 * Envelope for the deposit creation response. It pairs the nullable created-operation data with
 * the common ResultDto block.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.deposit

import com.google.gson.annotations.SerializedName

import ru.teltarel.mbdg.android.client_sdk.dto.ResultDto

data class DepositCreateResultDto(
        @SerializedName("data") var data: DepositCreateDataDto?,
        @SerializedName("result") var result: ResultDto?
)
