/*
 * A logout reply carries only a result status and no data payload.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.auth

import com.google.gson.annotations.SerializedName
import ru.teltarel.mbdg.android.client_sdk.dto.ResultDto

data class LogoutResponseDto(
    @field:SerializedName("result")
    var result: ResultDto? = null
)
