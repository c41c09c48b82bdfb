/*
 * Gson response envelope that pairs a shared ResultDto status block with an optional
 * ThresholdFormDto payload under data.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.saving.telvolin

import com.google.gson.annotations.SerializedName

import ru.teltarel.mbdg.android.client_sdk.dto.ResultDto

data class ThresholdFormResultDto(
        @SerializedName("result") var result: ResultDto?,
        @SerializedName("data") var data: ThresholdFormDto?
)
