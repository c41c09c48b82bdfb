/*
 * Holds the identifiers returned when a PelnoRa issue is created: the issue id and the repayment
 * account code.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.saving.pelnora

import com.google.gson.annotations.SerializedName

data class PelnoRaIssueDto(
    @SerializedName("issueId")
    var issueId: String?,
    @SerializedName("repaymentAccountCode")
    var repaymentAccountCode: String?
)
