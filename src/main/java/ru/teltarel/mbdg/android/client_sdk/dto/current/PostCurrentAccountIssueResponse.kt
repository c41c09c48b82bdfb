/*
 * Carries a nullable issueId string, null unless JSON supplies it.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.current

import com.google.gson.annotations.SerializedName

data class PostCurrentAccountIssueResponse (
        @SerializedName("issueId") var issueId: String? = null
)
