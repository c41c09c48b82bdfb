/*
 * Envelope for an operation detail response; Gson fills result and data from their keys and leaves
 * missing ones null.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.chronology

import com.google.gson.annotations.SerializedName

import ru.teltarel.mbdg.android.client_sdk.dto.ResultDto

data class ChronologyDetailResultDto(
        @SerializedName("result") var result: ResultDto?,
        @SerializedName("data") var data: ChronologyDetailDto?
)
