/*
 * Wraps card execution data together with a generic result object, the shape held by the
 * error-aware wrapper's data field.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.payment

import com.google.gson.annotations.SerializedName

import ru.teltarel.mbdg.android.client_sdk.dto.ResultDto

data class CardExecDataResultDto(
    @SerializedName("result")
    var result: ResultDto? = null,
    @SerializedName("data")
    var data: CardExecDataDto? = null
)
