/*
 * Envelope for the minimum-contribution response. It pairs the nullable contribution data with the
 * common ResultDto block.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.deposit

import com.google.gson.annotations.SerializedName

import ru.teltarel.mbdg.android.client_sdk.dto.ResultDto

data class DepositMinContributionResultDto(
        @SerializedName("data") var data: DepositMinContributionDataDto?,
        @SerializedName("result") var result: ResultDto?
)
