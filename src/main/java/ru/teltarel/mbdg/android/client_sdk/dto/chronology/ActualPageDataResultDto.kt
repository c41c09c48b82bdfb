/*
 * Has the same result and data shape as ActualPageDataDto; ActualPageResultErrorDto wraps this
 * type next to an error.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.chronology

import com.google.gson.annotations.SerializedName

import ru.teltarel.mbdg.android.client_sdk.dto.ResultDto

data class ActualPageDataResultDto(
        @SerializedName("result") var result: ResultDto?,
        @SerializedName("data") var data: ActualPageDto?
)
