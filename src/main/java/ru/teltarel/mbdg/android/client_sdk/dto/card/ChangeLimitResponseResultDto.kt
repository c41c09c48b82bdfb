/*
 * Envelope for a limit change reply, pairing the shared result block with a ChangeLimitResponseDto
 * under the data key.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.card

import com.google.gson.annotations.SerializedName

import ru.teltarel.mbdg.android.client_sdk.dto.ResultDto

data class ChangeLimitResponseResultDto(
    @SerializedName("result")
    var result: ResultDto? = null,
    @SerializedName("data")
    var `data`: ChangeLimitResponseDto? = null
)
