/*
 * Envelope with the issue status under "data" and a ResultDto under "result", both nullable after
 * parsing.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.vcc

import com.google.gson.annotations.SerializedName

import ru.teltarel.mbdg.android.client_sdk.dto.ResultDto

data class VirtualCreditCardIssueStatusResponseDto(
        @SerializedName("data") var data: VirtualCreditCardIssueStatusDto? = null,
        @SerializedName("result") var result: ResultDto? = null
)
