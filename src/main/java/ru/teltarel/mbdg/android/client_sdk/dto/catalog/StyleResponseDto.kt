/*
 * Wraps a style reply, with styles under data and status under result. Either may be null.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.catalog

import com.google.gson.annotations.SerializedName

data class StyleResponseDto(

    @field:SerializedName("data")
    var data: StylesDto?,

    @field:SerializedName("result")
    var result: ProductResultDto?
)
