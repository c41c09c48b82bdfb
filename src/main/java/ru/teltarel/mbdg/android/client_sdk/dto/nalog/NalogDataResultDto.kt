/*
 * Envelope pairing a "result" block with one NalogDataResponseDto under "data"; each is null when
 * its key is absent.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.nalog

import com.google.gson.annotations.SerializedName

import ru.teltarel.mbdg.android.client_sdk.dto.ResultDto

data class NalogDataResultDto(
    @SerializedName("result")
    var result: ResultDto? = null,
    @SerializedName("data")
    var data: NalogDataResponseDto? = null
)
