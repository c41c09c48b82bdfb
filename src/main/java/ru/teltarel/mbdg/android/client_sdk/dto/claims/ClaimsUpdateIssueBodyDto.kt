package ru.teltarel.mbdg.android.client_sdk.dto.claims

import com.google.gson.annotations.SerializedName

/**
 * Body of PUT claims/issue/{id}: the client's comment on the issue.
 */
data class ClaimsUpdateIssueBodyDto(@SerializedName("comment") val comment: String?)
