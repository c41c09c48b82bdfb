/*
 * Top-level Gson shape of the style response, pairing the style lists under "data" with a
 * ResultDto under "result".
 */
package ru.teltarel.mbdg.android.client_sdk.dto.splash.style

import com.google.gson.annotations.SerializedName
import ru.teltarel.mbdg.android.client_sdk.dto.splash.ResultDto

data class StyleResponseDto(
        @SerializedName("data")
        var data: SplashesStyleDto? = null,
        @SerializedName("result")
        var result: ResultDto? = null
)
