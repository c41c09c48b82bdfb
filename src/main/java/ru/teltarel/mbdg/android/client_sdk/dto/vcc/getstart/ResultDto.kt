/*
 * Holds a status reply: timestamp, numeric status, id, code and message.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.vcc.getstart

import com.google.gson.annotations.SerializedName

/**
 * All properties have defaults, so no arguments are needed; status starts at 0.
 */
data class ResultDto(
    @SerializedName("timestamp")
    var timestamp: String? = null,
    @SerializedName("status")
    var status: Int = 0,
    @SerializedName("id")
    var id: String? = null,
    @SerializedName("code")
    var code: String? = null,
    @SerializedName("message")
    var message: String? = null
)
