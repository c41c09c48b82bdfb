/*
 * Wraps a transfer limit payload under the data key together with the shared result block, and
 * leaves either part null when it is absent.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.card

import com.google.gson.annotations.SerializedName

import ru.teltarel.mbdg.android.client_sdk.dto.ResultDto

data class CardTransferLimitResponseResultDto(
    @SerializedName("result")
    var result: ResultDto? = null,
    @SerializedName("data")
    var `data`: CardTransferLimitResponseDto? = null
)
