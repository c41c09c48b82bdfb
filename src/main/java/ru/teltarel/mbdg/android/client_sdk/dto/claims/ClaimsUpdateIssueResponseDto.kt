/*
 * Wraps a claim issue update reply. Only result has no default, so Kotlin code building one must
 * pass it.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.claims

import com.google.gson.annotations.SerializedName

import ru.teltarel.mbdg.android.client_sdk.dto.ResultDto

data class ClaimsUpdateIssueResponseDto(
    @SerializedName("result") val result: ResultDto?,
    @SerializedName("data") val data: ClaimsUpdateIssueDataDto? = null
)
