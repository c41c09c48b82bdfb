/*
 * Top-level Gson shape shared by both identification responses: a result object and document data,
 * both of which may be null.
 */
package app.identification.dto

import com.google.gson.annotations.SerializedName
import ru.teltarel.mbdg.android.client_sdk.dto.ResultDto

data class UserResultResponseDto(
    @SerializedName("result")
    var result: ResultDto? = null,
    @SerializedName("data")
    var data: IdentificationDto? = null
)
