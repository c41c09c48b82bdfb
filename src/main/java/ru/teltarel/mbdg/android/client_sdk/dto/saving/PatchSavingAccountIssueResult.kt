/*
 * Pairs the common result block with the account number and state payload, and both may be null.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.saving

import com.google.gson.annotations.SerializedName
import ru.teltarel.mbdg.android.client_sdk.dto.ResultDto

data class PatchSavingAccountIssueResult(
  @SerializedName("result") var result: ResultDto? = null,
  @SerializedName("data") var data: PatchSavingAccountIssueResponse? = null,
)
