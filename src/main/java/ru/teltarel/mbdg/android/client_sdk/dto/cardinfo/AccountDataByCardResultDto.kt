/*
 * Gson response wrapper pairing an operation result with the account data for a card; either part
 * may be null.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.cardinfo

import com.google.gson.annotations.SerializedName

import ru.teltarel.mbdg.android.client_sdk.dto.ResultDto

data class AccountDataByCardResultDto(
    /**
     * Результат операции
     */
    @SerializedName("result")
    var result: ResultDto? = null,

    /**
     * Данные счета по карте
     */
    @SerializedName("data")
    var data: AccountDataByCardDto? = null
)
