/*
 * Splits an issue-info reply into the ResultDto under the key result and the card details under
 * the key data.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.card

import com.google.gson.annotations.SerializedName

import ru.teltarel.mbdg.android.client_sdk.dto.ResultDto

data class DigitalCardIssueInfoResultDto(
    @SerializedName("result") var result: ResultDto? = null,
    @SerializedName("data") var data: DigitalCardIssueInfoDto? = null
)
