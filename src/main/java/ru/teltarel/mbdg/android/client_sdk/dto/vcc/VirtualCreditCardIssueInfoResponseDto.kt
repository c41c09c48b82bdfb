/*
 * Envelope pairing issue details under "data" with a ResultDto under "result"; both are null when
 * missing.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.vcc

import com.google.gson.annotations.SerializedName

import ru.teltarel.mbdg.android.client_sdk.dto.ResultDto

data class VirtualCreditCardIssueInfoResponseDto(
        @SerializedName("data") var data: VirtualCreditCardIssueInfoDto? = null,
        @SerializedName("result") var result: ResultDto? = null
)
