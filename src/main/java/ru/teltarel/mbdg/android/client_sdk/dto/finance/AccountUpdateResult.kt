/*
 * Gson maps the result key to a ResultDto status and the data key to an UpdatedInfoDto payload.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.finance

import com.google.gson.annotations.SerializedName
import ru.teltarel.mbdg.android.client_sdk.dto.ResultDto

data class AccountUpdateResult(
        @SerializedName("result")
        var result: ResultDto?,

        @SerializedName("data")
        var data: UpdatedInfoDto?

)
