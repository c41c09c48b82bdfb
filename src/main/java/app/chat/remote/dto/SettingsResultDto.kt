/*
 * Settings response body, pairing a ResultDto status with the endpoint data. Both fields are
 * nullable.
 */
package app.chat.remote.dto

import com.google.gson.annotations.SerializedName
import ru.teltarel.mbdg.android.client_sdk.dto.ResultDto

data class SettingsResultDto(
    @SerializedName("result")
    var result: ResultDto? = null,

    @SerializedName("data")
    var data: SettingsDto? = null
)
