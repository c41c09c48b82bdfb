/*
 * Carries only a nullable result object, read from the JSON key result.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.vcc

import com.google.gson.annotations.SerializedName
import ru.teltarel.mbdg.android.client_sdk.dto.ResultDto

data class DigitalCardCancelResultDto(
    @SerializedName("result")
    val result: ResultDto?,
)
