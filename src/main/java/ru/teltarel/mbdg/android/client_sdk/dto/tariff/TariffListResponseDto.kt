/*
 * Response for the tariff list: the shared result status plus a "data" array of tariffs, left null
 * when absent.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.tariff

import com.google.gson.annotations.SerializedName

import ru.teltarel.mbdg.android.client_sdk.dto.ResultDto

data class TariffListResponseDto(
        @SerializedName("result")
        var result: ResultDto?,
        @SerializedName("data")
        var data: List<TariffDto>?
)
