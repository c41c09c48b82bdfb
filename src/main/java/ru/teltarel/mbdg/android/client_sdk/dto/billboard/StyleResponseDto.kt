/*
 * Pairs the styles payload with its ResultDto, and both default to null when the key is absent.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.billboard

import com.google.gson.annotations.SerializedName
import ru.teltarel.mbdg.android.client_sdk.dto.ResultDto

data class StyleResponseDto(
    @SerializedName("result") var result: ResultDto? = null,
    @SerializedName("data") var data: StylesDto? = null
)
