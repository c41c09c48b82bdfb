/*
 * Pairs ResultDto under key result with one PostCurrentAccountIssueResponse under data, the same
 * layout as PatchCurrentAccountIssueResult.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.current

import com.google.gson.annotations.SerializedName
import ru.teltarel.mbdg.android.client_sdk.dto.ResultDto

data class PostCurrentAccountIssueResult(
        @SerializedName("result") var result: ResultDto? = null,
        @SerializedName("data") var data: PostCurrentAccountIssueResponse? = null
)
