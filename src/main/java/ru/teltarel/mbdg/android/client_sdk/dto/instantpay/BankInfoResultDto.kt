package ru.teltarel.mbdg.android.client_sdk.dto.instantpay

import com.google.gson.annotations.SerializedName

import ru.teltarel.mbdg.android.client_sdk.dto.ResultDto

/**
 * Результат запроса информации о банках
 */
data class BankInfoResultDto(
    @SerializedName("result")
    var result: ResultDto? = null,
    @SerializedName("data")
    var data: List<BankInfoResponseDto>? = null
)
