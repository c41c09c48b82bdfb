/*
 * Holds only the "result" block of a response, with no data payload; an absent result stays null.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.nalog

import com.google.gson.annotations.SerializedName

import ru.teltarel.mbdg.android.client_sdk.dto.ResultDto

data class ExternalNalogDataResultDto(
    @SerializedName("result")
    var result: ResultDto? = null
)
