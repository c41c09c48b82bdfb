/*
 * Top-level Gson shape of the splash list response: the payload under "data" and a ResultDto under
 * "result".
 */
package ru.teltarel.mbdg.android.client_sdk.dto.splash.all

import com.google.gson.annotations.SerializedName
import ru.teltarel.mbdg.android.client_sdk.dto.splash.ResultDto

data class AllResponseDto(
    @SerializedName("data")
    var data: SplashesDto? = null,
    @SerializedName("result")
    var result: ResultDto? = null
)
