/*
 * Pairs the billboard data with the ResultDto found under result, and either of them may be null.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.billboard

import com.google.gson.annotations.SerializedName
import ru.teltarel.mbdg.android.client_sdk.dto.ResultDto

data class ResponseBillboardDto(
    @SerializedName("data") var data: BillboardDto?,
    @SerializedName("result") var result: ResultDto?
)
