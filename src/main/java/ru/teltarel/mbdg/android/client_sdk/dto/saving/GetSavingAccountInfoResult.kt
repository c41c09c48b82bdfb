/*
 * Common result block plus a list of saving account proposals, both null if absent.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.saving

import com.google.gson.annotations.SerializedName
import ru.teltarel.mbdg.android.client_sdk.dto.ResultDto

data class GetSavingAccountInfoResult(
  @SerializedName("result")
  var result: ResultDto? = null,
  @SerializedName("data")
  var data: List<SavingAccountProposal>? = null,
)
