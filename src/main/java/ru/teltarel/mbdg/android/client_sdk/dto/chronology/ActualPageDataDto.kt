/*
 * Pairs the JSON "result" object with an ActualPageDto payload; an absent key leaves that field
 * null.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.chronology

import com.google.gson.annotations.SerializedName

import ru.teltarel.mbdg.android.client_sdk.dto.ResultDto

data class ActualPageDataDto(
    @SerializedName("result") var result: ResultDto?,
    @SerializedName("data") var data: ActualPageDto?
)
