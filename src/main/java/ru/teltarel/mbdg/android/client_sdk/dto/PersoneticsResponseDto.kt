/*
 * Response whose data stays a raw JsonElement for callers to parse, alongside a ResultDto.
 */
package ru.teltarel.mbdg.android.client_sdk.dto

import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName

data class PersoneticsResponseDto(
    @SerializedName("data") val data: JsonElement?,
    @SerializedName("result") val result: ResultDto?
)
