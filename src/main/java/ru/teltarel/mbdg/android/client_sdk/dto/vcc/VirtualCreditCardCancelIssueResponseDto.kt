/*
 * Parses a response holding only a ResultDto under "result", null if that key is missing.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.vcc

import com.google.gson.annotations.SerializedName

import ru.teltarel.mbdg.android.client_sdk.dto.ResultDto

data class VirtualCreditCardCancelIssueResponseDto(
        @SerializedName("result") var result: ResultDto? = null
)
