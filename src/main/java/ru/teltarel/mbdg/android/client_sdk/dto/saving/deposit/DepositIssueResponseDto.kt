/*
 * Gson-mapped data returned for a deposit issue: the issue id, its state string and the consentKBO
 * flag, each null when absent.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.saving.deposit

import com.google.gson.annotations.SerializedName

data class DepositIssueResponseDto(@SerializedName("issueId") var issueId: String? = null,
                                   @SerializedName("state") var state: String? = null,
                                   @SerializedName("consentKBO") var consentKBO: Boolean? = null)
