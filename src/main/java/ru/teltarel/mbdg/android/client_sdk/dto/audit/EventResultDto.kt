/*
 * Response body for an event submission, holding only an optional ResultDto.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.audit

import com.google.gson.annotations.SerializedName

import ru.teltarel.mbdg.android.client_sdk.dto.ResultDto

data class EventResultDto(

    @SerializedName("result")
    var result: ResultDto? = null,
)
