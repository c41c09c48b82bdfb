package ru.teltarel.mbdg.android.client_sdk.dto.sale

import com.google.gson.annotations.SerializedName
import ru.teltarel.mbdg.android.client_sdk.dto.ResultDto

/**
 * Ответ с подсказками адресов
 */
data class AddressSuggestionResponseDto(
    @SerializedName("result")
    var result: ResultDto? = null,
    @SerializedName("data")
    var data: AddressSuggestionDataDto? = null
)
