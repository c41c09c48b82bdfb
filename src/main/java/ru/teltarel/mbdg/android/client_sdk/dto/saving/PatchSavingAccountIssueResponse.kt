/*
 * Account number and state strings from the JSON, each null when missing.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.saving

import com.google.gson.annotations.SerializedName

data class PatchSavingAccountIssueResponse(
  @SerializedName("accountNumber") var accountNumber: String? = null,
  @SerializedName("state") var state: String? = null,
)
