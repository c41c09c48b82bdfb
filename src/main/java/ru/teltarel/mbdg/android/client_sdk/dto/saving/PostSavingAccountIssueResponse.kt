/*
 * Holds the "issueId" string, which is null when the JSON omits it.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.saving

import com.google.gson.annotations.SerializedName

data class PostSavingAccountIssueResponse(
  @SerializedName("issueId") var issueId: String? = null,
)
