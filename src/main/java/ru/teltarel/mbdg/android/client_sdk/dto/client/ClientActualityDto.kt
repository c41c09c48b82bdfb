/*
 * Pairs a ResultDto with ClientActualityDataDto; both default to null, so a bare constructor call
 * builds an empty reply.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.client

import com.google.gson.annotations.SerializedName

import ru.teltarel.mbdg.android.client_sdk.dto.ResultDto

data class ClientActualityDto(
    @SerializedName("result") val result: ResultDto? = null,
    @SerializedName("data") val data: ClientActualityDataDto? = null
)
