/*
 * Card post response: a result plus untyped data, which Gson reads as maps, lists, strings,
 * numbers or booleans.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.payment

import com.google.gson.annotations.SerializedName

import ru.teltarel.mbdg.android.client_sdk.dto.ResultDto

data class CardPostResultDto(
    @SerializedName("result")
    var result: ResultDto? = null,
    @SerializedName("data")
    var data: Any? = null
)
