/*
 * Pairs a ResultDto under key result with a CurrentAccountProposal list under data; either may be
 * null.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.current

import com.google.gson.annotations.SerializedName
import ru.teltarel.mbdg.android.client_sdk.dto.ResultDto

data class GetCurrentAccountInfoResult(
        @SerializedName("result") var result: ResultDto? = null,
        @SerializedName("data") var data: List<CurrentAccountProposal>? = null
)
