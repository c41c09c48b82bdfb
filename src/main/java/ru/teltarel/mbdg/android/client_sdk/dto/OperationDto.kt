/*
 * Operation identifier with a sort position; under Gson a missing sequence reads as 0.
 */
package ru.teltarel.mbdg.android.client_sdk.dto

import com.google.gson.annotations.SerializedName

data class OperationDto(
    @SerializedName("id") val id: String?,
    /** Порядок сортировки */
    @SerializedName("sequence") val sequence: Int
)
