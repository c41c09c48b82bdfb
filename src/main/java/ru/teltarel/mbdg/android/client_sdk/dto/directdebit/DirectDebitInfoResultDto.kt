/*
 * Gson-mapped envelope that pairs a result status with direct debit info; either one is null when
 * it is absent from the JSON.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.directdebit

import com.google.gson.annotations.SerializedName
import ru.teltarel.mbdg.android.client_sdk.dto.ResultDto

data class DirectDebitInfoResultDto(
        @SerializedName("result")
        var result: ResultDto? = null,

        @SerializedName("data")
        var data: DirectDebitInfoDto? = null
)
