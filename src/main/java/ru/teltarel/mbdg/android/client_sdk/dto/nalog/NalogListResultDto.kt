/*
 * Gson maps a response holding a result status object and an optional list of NalogListResponseDto
 * entries under the data key.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.nalog

import com.google.gson.annotations.SerializedName

import ru.teltarel.mbdg.android.client_sdk.dto.ResultDto

data class NalogListResultDto(
    @SerializedName("result")
    var result: ResultDto? = null,
    @SerializedName("data")
    var data: List<NalogListResponseDto>? = null
)
