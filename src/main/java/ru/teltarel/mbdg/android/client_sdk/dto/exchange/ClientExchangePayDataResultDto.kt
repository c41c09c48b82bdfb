/*
 * Gson maps the JSON keys "result" and "data" onto this pair, and any key missing from the
 * response leaves its field null.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.exchange

import com.google.gson.annotations.SerializedName

import ru.teltarel.mbdg.android.client_sdk.dto.ClientExchangePayDataDto
import ru.teltarel.mbdg.android.client_sdk.dto.ResultDto

data class ClientExchangePayDataResultDto(
    @SerializedName("result")
    val result: ResultDto?,

    @SerializedName("data")
    val data: ClientExchangePayDataDto?
)
