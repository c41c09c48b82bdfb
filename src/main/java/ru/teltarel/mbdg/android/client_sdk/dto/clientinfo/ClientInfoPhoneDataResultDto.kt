/*
 * Pairs a ResultDto with the ClientInfoPhoneDto data block, filled by Gson from the result and
 * data keys.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.clientinfo

import com.google.gson.annotations.SerializedName

import ru.teltarel.mbdg.android.client_sdk.dto.ResultDto

data class ClientInfoPhoneDataResultDto(
    @SerializedName("result") val result: ResultDto? = null,
    @SerializedName("data") val data: ClientInfoPhoneDto? = null
)
