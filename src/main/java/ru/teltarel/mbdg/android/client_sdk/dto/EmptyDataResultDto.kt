/*
 * Response with only a RequestResultDto status block and no data payload.
 */
package ru.teltarel.mbdg.android.client_sdk.dto

import com.google.gson.annotations.SerializedName
import ru.teltarel.mbdg.android.client_sdk.RequestResultDto

data class EmptyDataResultDto(
    @SerializedName("result") val result: RequestResultDto?
)
