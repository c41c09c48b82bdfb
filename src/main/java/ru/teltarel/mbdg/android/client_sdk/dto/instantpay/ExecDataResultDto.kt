package ru.teltarel.mbdg.android.client_sdk.dto.instantpay

import com.google.gson.annotations.SerializedName

import ru.teltarel.mbdg.android.client_sdk.dto.ResultDto

/**
 * Результат сохранения данных о платеже
 */
data class ExecDataResultDto(
    @SerializedName("result")
    var result: ResultDto? = null,
    @SerializedName("data")
    var data: ExecDataResponseDto? = null
)
