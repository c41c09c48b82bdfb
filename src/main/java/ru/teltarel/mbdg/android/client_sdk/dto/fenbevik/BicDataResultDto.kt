/*
 * Response envelope that pairs a shared result status with optional basic BIC data.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.fenbevik

import com.google.gson.annotations.SerializedName

import ru.teltarel.mbdg.android.client_sdk.dto.ResultDto

data class BicDataResultDto(
    @SerializedName("result")
    val result: ResultDto?,
    @SerializedName("data")
    val `data`: BicDataDto?
)
