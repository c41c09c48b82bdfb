/*
 * Gson model of a splash result block: timestamp and id strings, an integer status, and code and
 * message texts.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.splash

import com.google.gson.annotations.SerializedName

data class ResultDto(
        @SerializedName("timestamp") var timestamp: String?,
        @SerializedName("status") var status: Int,
        @SerializedName("id") var id: String?,
        @SerializedName("code") var code: String?,
        @SerializedName("message") var message: String?
)
