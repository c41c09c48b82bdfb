/*
 * Wraps a deeplink response. Gson fills the "data" payload and the common ResultDto block, and
 * either one may be null.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.deeplink

import com.google.gson.annotations.SerializedName

import ru.teltarel.mbdg.android.client_sdk.dto.ResultDto

data class ResponseDeeplinkDto(
    @SerializedName("data")
    var data: DeeplinkLinkDto?,
    @SerializedName("result")
    var result: ResultDto?
)
