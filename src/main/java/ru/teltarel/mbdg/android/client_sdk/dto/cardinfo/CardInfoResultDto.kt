/*
 * Gson envelope holding an operation result next to a CardInfoDto; both stay null when their JSON
 * keys are absent.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.cardinfo

import com.google.gson.annotations.SerializedName

import ru.teltarel.mbdg.android.client_sdk.dto.ResultDto

data class CardInfoResultDto(
    /**
     * Результат операции
     */
    @SerializedName("result")
    var result: ResultDto? = null,

    /**
     * Описание карты
     */
    @SerializedName("data")
    var data: CardInfoDto? = null
)
