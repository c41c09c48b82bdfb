/*
 * Gson maps the "result" and "data" keys of an exchange execution response, and each field is null
 * when its key is missing.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.exchange

import com.google.gson.annotations.SerializedName

import ru.teltarel.mbdg.android.client_sdk.dto.ResultDto

data class ExchangeExecDataResultDto(
    @SerializedName("result")
    val result: ResultDto?,

    @SerializedName("data")
    val data: ExchangeExecDataDto?
)
