/*
 * Gson-mapped envelope that pairs a result status with patch data; either one is null when it is
 * absent from the JSON.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.directdebit

import com.google.gson.annotations.SerializedName
import ru.teltarel.mbdg.android.client_sdk.dto.ResultDto

data class DirectDebitPatchResultDto(
        @SerializedName("result")
        var result: ResultDto? = null,

        @SerializedName("data")
        var data: DirectDebitPatchDto? = null
)
