/*
 * Carries only a ResultDto under result, with no data field to read.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.autopay

import com.google.gson.annotations.SerializedName
import ru.teltarel.mbdg.android.client_sdk.dto.ResultDto

data class MobileAutoPayRemoveResultDto(
    @SerializedName("result")
    var result: ResultDto? = null
)
