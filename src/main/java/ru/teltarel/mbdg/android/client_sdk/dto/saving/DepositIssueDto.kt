/*
 * Deposit issue payload holding an issue identifier and a list of offerings, each null when
 * missing from the JSON.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.saving

import com.google.gson.annotations.SerializedName
import ru.teltarel.mbdg.android.client_sdk.dto.saving.selectdeposit.OfferingDto

data class DepositIssueDto(
  @SerializedName("issueId") var issueId: String? = null,
  @SerializedName("offering") var offering: List<OfferingDto>? = null,
)
