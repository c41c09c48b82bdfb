/*
 * Carries the status part of a reply: timestamp, numeric status, id, code and message, each bound
 * to its matching JSON key.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.catalog

import com.google.gson.annotations.SerializedName

data class ProductResultDto(

    @field:SerializedName("timestamp")
    var timestamp: String?,

    @field:SerializedName("status")
    var status: Int,

    @field:SerializedName("id")
    var id: String?,

    @field:SerializedName("code")
    var code: String?,

    @field:SerializedName("message")
    var message: String?
)
