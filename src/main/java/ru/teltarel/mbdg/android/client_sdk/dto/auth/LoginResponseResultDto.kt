/*
 * Pairs a result status with the login reply data; either is null when its key is missing.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.auth

import com.google.gson.annotations.SerializedName
import ru.teltarel.mbdg.android.client_sdk.dto.ResultDto

data class LoginResponseResultDto(
    @field:SerializedName("result")
    var result: ResultDto? = null,
    @field:SerializedName("data")
    var data: LoginResponseDto? = null
)
