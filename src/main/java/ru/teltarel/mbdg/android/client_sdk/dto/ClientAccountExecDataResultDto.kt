/*
 * Pairs a result block with execution data, mirroring AccountDataResultDto; either part may be
 * null.
 */
package ru.teltarel.mbdg.android.client_sdk.dto

import com.google.gson.annotations.SerializedName

data class ClientAccountExecDataResultDto(
    @SerializedName("result")
    var result: ResultDto? = null,
    @SerializedName("data")
    var data: ClientAccountExecDataDto? = null
)
